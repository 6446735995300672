/*
 * Renders one group-buy offer as a list item and keeps its countdown running. The constructor
 * fixes a mode: 1 shows a running group buy counting down to its end time with join status, and
 * any other mode shows an upcoming one counting down to its begin time in grey styling. refresh
 * reads the GroupBuyEntity, sets texts, colours and visibility, computes the remaining
 * milliseconds and restarts a GroupBuyCountDown, whose ticks rewrite tv_time and whose finish
 * updates the entity and posts a CommunityStub event. onItemClick opens the goods detail screen
 * only while the disabled overlay is hidden.
 */
package com.welralio.yuebei.renderer.haolinju;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.GoodspDetailActivity;
import com.welralio.yuebei.event.community.CommunityStub;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.util.CountDownHelper;
import com.welralio.yuebei.util.TimeFormatter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GroupBuysRenderer extends ListItemRenderer{

    @Bind(R.id.tv_sold_number)
    TextView tvSoldNumber;
    @Bind(R.id.fl_layout)
    FrameLayout flLayout;
    @Bind(R.id.ll_item)
    LinearLayout llItem;
    @Bind(R.id.img_xian)
    ImageView imgXian;
    @Bind(R.id.img_shop)
    SimpleDraweeView img_shop;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_disabled)
    ImageView img_disabled;
    @Bind(R.id.rl_timeimg)
    RelativeLayout rl_timeimg;
    @Bind(R.id.rl_time)
    RelativeLayout rl_time;
    @Bind(R.id.tv_condition)
    TextView tv_condition;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_jkq)
    TextView tv_jkq;
    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.tv_goodsnum)
    TextView tv_goodsnum;
    @Bind(R.id.tv_marketprice)
    TextView tv_marketprice;
    @Bind(R.id.marketnum)
    TextView marketnum;
    @Bind(R.id.tv_join_groupbuy)
    TextView tv_join_groupbuy;
    @Bind(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * The single countdown owned by this renderer; refresh stops it before creating a new one.
     */
    private GroupBuyCountDown timer;
    /**
     * Milliseconds until the end time in mode 1 or the begin time otherwise, from the latest
     * refresh; negative once that moment is before the computed current time.
     */
    private long timeLeft;
    private int mode;  //1: 表示开团中，其他: 表示待开团
    private String label;
    /**
     * Parses the entity's system, begin and end date strings in the default time zone; a string in
     * another layout throws ParseException, which refresh catches.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last entity read by refresh; onFinish and onItemClick use it, so a refresh must have set it
     * before either runs.
     */
    private GroupBuyEntity entity;
    private List<GroupBuyCountDown> timers = new ArrayList<>();

    public GroupBuysRenderer(int mode, String label) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.groupbuy_viewpageitem;
    }

    @Override
    public void refresh() {
        try {

            entity = (GroupBuyEntity) getEntity();
            // Returning here also skips the ll_view layout update at the end of refresh.
            if (entity == null) return;
            tv_title.setMaxLines(2);
            // Only the first main image is shown, so getMainImg() needs at least one entry.
            ImageLoader.loadImage((String) entity.getMainImg().get(0), img_shop);
            tv_title.setText(entity.getActivitiesName());
            tvSoldNumber.setVisibility(View.VISIBLE);
            tvSoldNumber.setText(String.format("已参团\n%s人",entity.getCountProvidersGroupActivitiesMember()));
            // Within mode 1 the result string picks the status styling: "0" shows the lack count,
            // "3" shows the formed text, and any other value takes the grey branch that still
            // shows the lack count.
            if(mode==1){ // 开团中
                tv_tag.setVisibility(View.VISIBLE);
                tv_condition.setVisibility(View.VISIBLE);
                tvSoldNumber.setVisibility(View.VISIBLE);
                tv_jkq.setVisibility(View.GONE);

                //拼团状态
                if (entity.getResult().equals("0")){ //未成团
                    rl_timeimg.setBackgroundColor(Color.parseColor("#19c064"));
                    rl_time.setBackgroundResource(R.drawable.green_radius_bg);
                    tv_condition.setText("差"+entity.getLackNumber()+"件");
                    // The range 1 to length+1 covers only the number inside the text: a lack of
                    // "12" gives "差12件", and 1..3 spans "12".
                    StringUtils.highlightText(tv_condition,1,entity.getLackNumber().length()+1,Color.parseColor("#ed5050"));
                }else if (entity.getResult().equals("3")){     //已成团
                    rl_timeimg.setBackgroundColor(Color.parseColor("#ed5050"));
                    rl_time.setBackgroundResource(R.drawable.red_radius_bg);
                    tv_condition.setText("已成团");
                }else{                                                  //已失败
                    rl_timeimg.setBackgroundColor(Color.parseColor("#999999"));
                    rl_time.setBackgroundResource(R.drawable.gray_radius_bg);
                    tv_condition.setText("差" + entity.getLackNumber() + "件");
                    StringUtils.highlightText(tv_condition, 1, entity.getLackNumber().length() + 1, Color.parseColor("#ed5050"));
                }

                //开团中倒计时与状态。
                if (TimeFormatter.isAfter(entity.getEndDateTime(), entity.getSystemTime())) {//活动时间未到
                    tv_join_groupbuy.setBackgroundResource(R.drawable.orange_radius_btn);
                    img_disabled.setVisibility(View.GONE);
                    tv_time.setTextColor(Color.parseColor("#FFFF0000"));
                    // For a result other than "0" or "3", tv_tag keeps its previous text and stays
                    // visible as set at the start of this branch.
                    if (entity.getResult().equals("0")) {
                        tv_tag.setText("未成团,活动时间未到,您可以继续参团购买");
                        tv_tag.setVisibility(View.GONE);
                    } else if(entity.getResult().equals("3")) {
                        tv_tag.setText("已成团,活动时间未到,您可以继续参团购买");
                        tv_tag.setVisibility(View.VISIBLE);
                    }
                } else {//活动时间已过
                    tv_join_groupbuy.setBackgroundResource(R.drawable.gray_radius_btn);
                    img_disabled.setVisibility(View.VISIBLE);
                    tv_tag.setText("活动时间已过");
                    rl_timeimg.setBackgroundColor(Color.parseColor("#999999"));
                    rl_time.setBackgroundResource(R.drawable.gray_radius_bg);
                    tv_join_groupbuy.setBackgroundResource(R.drawable.gray_radius_btn);
                    tv_time.setTextColor(Color.parseColor("#999999"));
                    tv_time.setText("0天00小时00分00秒");
                }
                // The current moment is the system time plus entity.getTime(), treated as
                // milliseconds; a system time S, an offset of 5000 and an end at S+65000 give
                // timeLeft 60000, a one-minute countdown.
                long currentTime =  dateFormat.parse(entity.getSystemTime()).getTime() + entity.getTime();
                long eventTime = dateFormat.parse(entity.getEndDateTime()).getTime();
                timeLeft = eventTime - currentTime;
            }else {//待开团
                // Upcoming buys hide the status, sold count and disabled overlay, show tv_jkq and
                // use grey styling whatever the result.
                tv_tag.setVisibility(View.GONE);
                img_disabled.setVisibility(View.GONE);
                tv_condition.setVisibility(View.GONE);
                tvSoldNumber.setVisibility(View.GONE);
                tv_jkq.setVisibility(View.VISIBLE);
                rl_timeimg.setBackgroundColor(Color.parseColor("#999999"));
                rl_time.setBackgroundResource(R.drawable.gray_radius_bg);
                tv_join_groupbuy.setBackgroundResource(R.drawable.gray_radius_btn);


                //待开团显示的都是灰色。
                long currentTime =  dateFormat.parse(entity.getSystemTime()).getTime() + entity.getTime();
                Log.i("renderer收到的值",""+entity.getTime());
                // Same offset as in mode 1, but the countdown targets the begin time instead of
                // the end time.
                long eventTime = dateFormat.parse(entity.getBeginDateTime()).getTime();
                timeLeft = eventTime - currentTime;

            }
            // An empty or "0" purchase limit hides the limit badge; any other value shows it.
            if (TextUtils.isEmpty(entity.getBuyLimitNum()) || entity.getBuyLimitNum().equals("0")) {//不限购
                imgXian.setVisibility(View.GONE);
            } else {
                imgXian.setVisibility(View.VISIBLE);
            }

            tv_goodsnum.setText(entity.getMinimumNumber() + "件成团" + "   ¥"+ NumberUtils.roundToScale(NumberUtils.metersToKilometers(ParseUtils.toDoubleOrZero(entity.getGroupPurchasePrice())).doubleValue(),2));
            tv_marketprice.setText("¥"+NumberUtils.roundToScale(NumberUtils.metersToKilometers(ParseUtils.toDoubleOrZero(entity.getAlonePurchasePrice())).doubleValue(),2));
            // setFlags replaces all paint flags rather than adding to them, so ANTI_ALIAS_FLAG is
            // set together with the strike-through.
            tv_marketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            marketnum.setText("已售" + entity.getSoldNumber() + "件");

            // Stopping the old timer first means a refreshed item never has two countdowns writing
            // to tv_time.
            if (timer != null) {
                timer.stopCountDown();
            }
            // Ticks once per 1000 ms, starting from timeLeft.
            timer = new GroupBuyCountDown(timeLeft, 1000);
            timer.startCountDown();

        } catch (ParseException e) {
            // A date that fails to parse ends the try midway: views set so far stay as they are,
            // and the timer is neither stopped nor replaced.
            e.printStackTrace();
        }
        // Runs after every refresh with a non-null entity, even one that failed to parse, giving
        // ll_view weight 1 and a 20-pixel right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(0, 0, 20, 0);
        ll_view.setLayoutParams(layoutParams);
    }

    /**
     * Being an inner class, the countdown reads tv_time, mode and entity from the renderer's
     * current state when it fires, not from when it was started.
     */
    class GroupBuyCountDown extends CountDownHelper {

        public GroupBuyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // tv_time can be null after unbind, hence the check here and in onTick.
            if (tv_time!=null)
                tv_time.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
                // Moving the boundary to the system time marks that phase as reached in the
                // entity, so a later refresh in mode 1 takes the expired branch. getContext() must
                // be a BaseActivity or the cast throws.
                if(mode ==1){
                    entity.setEndDateTime(entity.getSystemTime());
                }else {
                    entity.setBeginDateTime(entity.getSystemTime());
                }

            ((BaseActivity)getContext()).postEvent(new CommunityStub());

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(tv_time!=null){
                // Each unit label in the formatted duration gets a black span, one character for
                // 天, 分 and 秒 and two for 小时, so only the digits keep tv_time's own colour.
                String time = DateFormatter.formatDurationCn(millisUntilFinished);
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(time));
                builder.setSpan(new ForegroundColorSpan(Color.BLACK),StringUtils.lastIndexOfSubstring(time,"天"),StringUtils.lastIndexOfSubstring(time,"天")+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.BLACK),StringUtils.lastIndexOfSubstring(time,"小时"),StringUtils.lastIndexOfSubstring(time,"小时")+2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.BLACK),StringUtils.lastIndexOfSubstring(time,"分"),StringUtils.lastIndexOfSubstring(time,"分")+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.BLACK),StringUtils.lastIndexOfSubstring(time,"秒"),StringUtils.lastIndexOfSubstring(time,"秒")+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_time.setText(builder);
            }
        }
    }

    @OnClick(R.id.ll_item)
    public void onItemClick(View view) {
        // As of the last refresh, the overlay is hidden for every upcoming item and every running
        // item whose end time has not passed.
        if(img_disabled.getVisibility()==View.GONE){

            GoodspDetailActivity.launch(getContext(),entity.getProvidersGroupActivitiesId());
        }
    }
}
