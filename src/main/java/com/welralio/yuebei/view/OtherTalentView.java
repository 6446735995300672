/*
 * Displays one talent-service entry as a card with name, price, unit, description, up to three
 * photos, comma-separated skill tags and a booking button. The constructor inflates the item
 * layout into this RelativeLayout and binds the child fields, and bindData then fills them from a
 * TalentListEntity; a reused view can be bound again. Tapping a photo opens the service detail
 * screen. Tapping the booking button passes a rapid-click filter and a login check, then fetches
 * the full service through requestDetail and opens order creation with the result.
 * TalentPhotoAdapter feeds the photo grid and overlays the total photo count on the last visible
 * tile.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;
import com.w4lle.library.NineGridAdapter;
import com.w4lle.library.NineGridlayout;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderCreateActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.util.ClickFilter;
import com.welralio.yuebei.util.TagViewUtil;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherTalentView extends RelativeLayout {

    @Bind(R.id.item_tv_name)
    TextView itemTvName;
    @Bind(R.id.item_tv_cast)
    TextView itemTvCast;
    @Bind(R.id.item_tv_unit)
    TextView item_tv_unit;
    @Bind(R.id.item_photos_gv)
    NineGridlayout itemPhotosGv;
    @Bind(R.id.item_tv_content)
    MyEmojiTextView itemTvContent;
    @Bind(R.id.fl_biaoqian)
    FlowLayout flowLayout;
    @Bind(R.id.tv_yuyue)
    ImageView tv_yuyue;

    /**
     * Replaced with a new adapter on every bindData call, so it always reflects the most recently
     * bound talent.
     */
    private TalentPhotoAdapter adapter;
    /**
     * Set only when a detail request succeeds, and overwritten by each later success.
     */
    private MasterServiceEntity masterServiceEntity;

    public OtherTalentView(Context context) {
        this(context, null);
    }

    public OtherTalentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance inflates and binds its fields
     * before bindData can be called.
     */
    public OtherTalentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view= inflate(context, R.layout.other_talent_list_item, this);
        ButterKnife.bind(this,view);
    }

    /**
     * Sends the service id as the talentServiceId parameter. On success it parses the response as
     * a MasterServiceEntity and starts order creation with it; on failure it only toasts the error
     * message.
     */
    private void requestDetail(String talentServiceId,Context context){
        Map<String,String> map = new HashMap<>();
        map.put("talentServiceId",talentServiceId);
        // getTargetDataClass tells the response which type response.getTarget() should produce.
        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                ToastUtil.show2(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                masterServiceEntity = (MasterServiceEntity) response.getTarget();
                MasterServiceOrderCreateActivity.startOrderCreate(context,999,masterServiceEntity);
            }

        });
    }

    public void bindData(final RequestTalentList.TalentListEntity talent) {
        itemTvName.setText(talent.getTalentServiceName());
        // The raw price is passed with a "1000" divisor and a two-decimal pattern, so the field
        // shows formatted text rather than the stored number.
        itemTvCast.setText(MoneyFormatter.divideAndFormat(talent.getPrice(), "1000", 2, "%.2f"));
        item_tv_unit.setText(""+talent.getUnit());
        itemTvContent.setText(talent.getTalentServiceDescripe());
        // The adapter takes its context from a bound child view, which shares this view's context.
        adapter = new TalentPhotoAdapter(itemTvName.getContext(),talent.getMainImgs());
        itemPhotosGv.setAdapter(adapter);
        itemPhotosGv.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tile opens the same detail screen for this service, whatever position was
                // tapped.
                MasterServiceDetailActivity.start(getContext(),1,talent.getTalentServiceId());
            }
        });

        // Clears tags from an earlier bind; without this, rebinding a reused view would pile new
        // tags onto old ones.
        flowLayout.removeAllViews();
        if (!TextUtils.isEmpty(talent.getProfessionSkillName())){
            // A name such as "a,b" yields two tags, while a name without a comma becomes a single
            // tag unchanged.
            if (talent.getProfessionSkillName().contains(",")){
                String[] name = talent.getProfessionSkillName().split(",");
                for (int i=0;i<name.length;i++){
                    TagViewUtil.addTag(itemTvName.getContext(),flowLayout,name[i]);
                }
            }else {
                TagViewUtil.addTag(itemTvName.getContext(),flowLayout,talent.getProfessionSkillName());
            }
        }
        tv_yuyue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped so that one tap cannot fire several detail
                // requests.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // A user who is not logged in is sent to the login screen, and no request is made.
                if (!LoginManager.getInstance().isLogin()) {
                    LoginActivity.start(itemTvName.getContext());
                    return;
                }
                requestDetail(talent.getTalentServiceId(),itemTvName.getContext());
            }
        });
    }

    /**
     * Caps the grid at three tiles and marks the last visible tile with the total number of
     * photos.
     */
    class TalentPhotoAdapter extends NineGridAdapter {

        public TalentPhotoAdapter(Context context, List items) {
            super(context, items);
        }

        @Override
        public int getCount() {
            // at most three photos are shown
            if (list == null) return 0;
            // For example, five photos give 3 and two photos give 2.
            return list.size()<3?list.size():3;
        }

        @Override
        public Object getItem(int postion) {
            // Returns null when no list was supplied, which getUrl passes through as a null URL.
            return list == null ? null : list.get(postion);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public String getUrl(int position) {
            // Each item is expected to be a URL string; any other type fails the cast.
            return getItem(position) == null ? null : (String) getItem(position);

        }

        @Override
        public View getView(int position, View convertView) {
            // Each call builds a fresh container and never reuses convertView.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            SimpleDraweeView photo = new SimpleDraweeView(context);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setBackgroundColor(Color.parseColor("#F5F5F5"));
            photo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            String url = (String) list.get(position);
            ImageLoader.load(context, url, photo, false);
            relativeLayout.addView(photo);
            // With fewer than three photos, the badge goes on the last photo; for two photos, tile
            // 1 shows "2".
            if (list.size() < 3){
                if (position == list.size()-1){
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    textView.setText(list.size()+"");
                    textView.setPadding(5,0,5,0);
                    textView.setBackgroundColor(Color.parseColor("#80000000"));
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(12);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    relativeLayout.addView(textView,params1);
                }
            }else {
                // With three or more photos, only tiles 0 to 2 are shown, so tile 2 carries the
                // full count; for five photos it shows "5".
                if (position == 2){
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    textView.setText(list.size()+"");
                    textView.setPadding(5,0,5,0);
                    textView.setBackgroundColor(Color.parseColor("#80000000"));
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(12);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    relativeLayout.addView(textView,params1);
                }
            }
            relativeLayout.setLayoutParams(params);
            return relativeLayout;
        }
    }
}
