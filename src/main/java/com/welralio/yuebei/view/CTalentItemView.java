/*
 * Shows one service listing. It inflates its row layout into itself, binds the child views through
 * ButterKnife, and then fills them from a talent entry in bindData. bindData sets the portrait,
 * name, sex icon, formatted price, unit, distance and description. It also builds two rows of
 * skill tags from one comma-separated string, and shows up to three photos through the inner
 * PhotoGridAdapter. Tapping the portrait opens the member's service list, and tapping a photo
 * opens a gallery of all the entry's images. The booking button sends the user to log in, or
 * fetches the service detail and opens order creation with it.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;
import com.w4lle.library.NineGridAdapter;
import com.w4lle.library.NineGridlayout;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderCreateActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.util.ClickFilter;
import com.welralio.yuebei.util.TagViewUtil;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTalentItemView extends RelativeLayout {
    @Bind(R.id.item_image_protrait)
    SimpleDraweeView itemImageProtrait;
    @Bind(R.id.item_tv_name)
    TextView itemTvName;
    @Bind(R.id.item_image_sex)
    ImageView itemImageSex;
    @Bind(R.id.item_tv_cast)
    TextView itemTvCast;
    @Bind(R.id.item_tv_distance)
    TextView itemTvDistance;
    @Bind(R.id.item_photos_gv)
    NineGridlayout itemPhotosGv;
    @Bind(R.id.item_tv_content)
    MyEmojiTextView itemTvContent;
    @Bind(R.id.fl_biaoqian)
    FlowLayout fl_biaoqian;
    @Bind(R.id.item_fabuzhe_name)
    TextView itemMemberName;
    @Bind(R.id.item_tv_unit)
    TextView item_tv_unit;
    @Bind(R.id.tv_yuyue)
    ImageView tv_yuyue;
    @Bind(R.id.fl_other_biaoqian)
    FlowLayout fl_mymember;
    private LoadingDialog dialog;
    private PhotoGridAdapter adapter;
    /**
     * Holds the detail fetched by requestDetail. Each successful response overwrites it.
     */
    private MasterServiceEntity dataMasterServiceEntity;
    /**
     * Backgrounds for the coloured skill tags, picked by tag index modulo the array length.
     */
    private int[] drawbles = new int[]{R.drawable.shape_skill_f1e122, R.drawable.shape_skill_f97830, R.drawable.shape_skill_22bff1};

    public CTalentItemView(Context context) {
        this(context, null);
    }

    public CTalentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so inflation and binding run once whichever
     * constructor is used.
     */
    public CTalentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds one tag TextView that is 20dp tall, with an 8dp left margin, 6dp side padding and a
     * single line, and appends it to fl_biaoqian.
     */
    private void fyView() {

        //动态添加相关技能
        int picHeight = ScreenUtil.dp2px(itemTvName.getContext(), 20);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, picHeight);
        lp.setMargins(ScreenUtil.dp2px(itemTvName.getContext(), 8), 0, 0, 0);
        TextView textView = new TextView(itemTvName.getContext());
        textView.setPadding(ScreenUtil.dp2px(itemTvName.getContext(), 6), 0, ScreenUtil.dp2px(itemTvName.getContext(), 6), 0);
        textView.setTextColor(Color.parseColor(""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText("");
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setBackgroundResource(R.drawable.shape_biaoqian);
        fl_biaoqian.addView(textView, lp);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children to it. ButterKnife
        // then binds the annotated fields against those children, so every field is ready before
        // bindData runs.
        ButterKnife.bind(this, inflate(context, R.layout.community_talent_list_item, this));

    }

    /**
     * Supplies image URLs to the nine-grid layout, one centre-cropped cell per URL with at most
     * three cells. The last cell shown gets a label with the total number of images.
     */
    class PhotoGridAdapter extends NineGridAdapter {

        public PhotoGridAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            if (list == null) {
                return 0;
            }
            // Caps the grid at three cells: five images show three cells, two images show two.
            return list.size() >= 3 ? 3 : list.size();
        }

        @Override
        public Object getItem(int position) {
            if (list == null) {
                return null;
            }
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getUrl(int index) {
            // The list entries are cast to String here; the cells treat them as image URLs.
            return (String) (getItem(index) == null ? null : getItem(index));
        }

        @Override
        public View getView(final int position, View convertView) {
            RelativeLayout item = new RelativeLayout(context);
            LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            SimpleDraweeView iv = new SimpleDraweeView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            String url = (String) list.get(position);
            ImageLoader.load(context, url, iv, false);
            item.addView(iv);

            // Both branches label the last visible cell with the full count. Five images put "共5张"
            // on cell 2, while two images put "共2张" on cell 1.
            if (list.size() >= 3) {
                if (position == 2) {
                    TextView album = new TextView(context);
                    LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    album.setText("共" + list.size() + "张");
                    album.setPadding(5, 0, 5, 0);
                    album.setBackgroundColor(Color.parseColor("#80000000"));
                    album.setTextColor(Color.WHITE);
                    album.setTextSize(12);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    item.addView(album, params2);
                }
            } else {
                if (position == list.size() - 1) {
                    TextView album = new TextView(context);
                    LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    album.setText("共" + list.size() + "张");
                    album.setPadding(5, 0, 5, 0);
                    album.setBackgroundColor(Color.parseColor("#80000000"));
                    album.setTextColor(Color.WHITE);
                    album.setTextSize(12);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    item.addView(album, params2);
                }
            }

            // The cell fills whatever space the grid gives it, and the image inside matches that
            // size.
            item.setLayoutParams(rl);


            return item;
        }
    }

    /**
     * Refills every child from one entry, so the same view can be bound again for another entry.
     */
    public void bindData(final RequestTalentList.TalentListEntity entity) {
        ImageLoader.load(entity.getIconUrl(), itemImageProtrait);
        itemImageProtrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter.isFastClick returns true, the tap is dropped without opening
                // anything.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // The member id is passed to the service list as a string.
                ServiceListActivity.start(itemTvName.getContext(), String.valueOf(entity.getMemberId()));
            }
        });
        itemTvDistance.setText(entity.getTalentServiceDistance() + "");
        itemTvName.setText("" + entity.getTalentServiceName());
        // Sex code "0" selects the male icon and "1" the female icon. Any other value leaves the
        // icon as it was before this call.
        if ("0".equals(entity.getMemberSex())) {
            itemImageSex.setImageResource(R.mipmap.male);
        } else if ("1".equals(entity.getMemberSex())) {
            itemImageSex.setImageResource(R.mipmap.female);
        }
        // The raw price goes through MoneyFormatter with a divisor of "1000", a scale of 2 and the
        // "%.2f" pattern.
        itemTvCast.setText(MoneyFormatter.divideAndFormat(entity.getPrice(), "1000", 2, "%.2f"));
        item_tv_unit.setText("" + entity.getUnit());
        itemMemberName.setText(entity.getMemberName() == null ? "" : entity.getMemberName());
        itemTvContent.setText(entity.getTalentServiceDescripe());
        // Clearing first keeps tags from an earlier bind from piling up in the same container.
        fl_biaoqian.removeAllViews();
        if (!TextUtils.isEmpty(entity.getProfessionSkillName())) {
            if (entity.getProfessionSkillName().contains(",")) {
                // Skill names are split on commas, so "a,b,c" gives three tags. A name without a
                // comma becomes a single tag.
                String[] topics = entity.getProfessionSkillName().split(",");
                for (int i = 0; i < topics.length; i++) {
                    TagViewUtil.addTag(itemTvName.getContext(), fl_biaoqian, topics[i]);
                }
            } else {
                TagViewUtil.addTag(itemTvName.getContext(), fl_biaoqian, entity.getProfessionSkillName());
            }
        }
        // The same skill list is built a second time here, with coloured backgrounds instead of
        // the plain tag style.
        fl_mymember.removeAllViews();
        if (!TextUtils.isEmpty(entity.getProfessionSkillName())) {
            if (entity.getProfessionSkillName().contains(",")) {
                String[] topics = entity.getProfessionSkillName().split(",");
                for (int i = 0; i < topics.length; i++) {
                    // cycle through the tag backgrounds when there are more skills than colors
                    TagViewUtil.addColoredTag(itemTvName.getContext(), fl_mymember, topics[i],drawbles[i % drawbles.length]);
                }
            } else {
                // A single skill always takes the first background, the same one as index 0 above.
                TagViewUtil.addColoredTag(itemTvName.getContext(), fl_mymember, entity.getProfessionSkillName(),R.drawable.shape_skill_f1e122);
            }
        }
        // A new adapter wraps this entry's image list, replacing the one from any earlier bind.
        adapter = new PhotoGridAdapter(itemTvName.getContext(), entity.getMainImgs());
        itemPhotosGv.setAdapter(adapter);
        itemPhotosGv.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int itemPotion) {
                // The gallery receives every image, not only the three shown. Grid positions 0 to
                // 2 match the same indexes in the full list, so the gallery opens on the tapped
                // image.
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (String uri : entity.getMainImgs()) {
                    uris.add(Uri.parse(uri));
                }
                ImageGalleryActivity.startWithList(itemTvName.getContext(), uris, itemPotion);
            }
        });
        tv_yuyue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // Booking needs a logged-in user. Otherwise only the login screen opens and no
                // request is sent.
                if (!LoginManager.getInstance().isLogin()) {
                    LoginActivity.start(itemTvName.getContext());
                } else {
                    requestDetail(entity.getTalentServiceId(), itemTvName.getContext());
                }
            }
        });

    }

    /**
     * 请求服务详情
     *
     * @param talentServiceId 服务ID
     */
    private void requestDetail(String talentServiceId, final Context context) {
        // The service id is the only request parameter.
        Map<String, String> params = new HashMap<>();
        params.put("talentServiceId", talentServiceId);

        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                // On failure the error message is shown as a toast, and no screen is opened.
                ToastUtil.show2(errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                dataMasterServiceEntity = (MasterServiceEntity) httpResponse.getTarget();
                // Order creation opens with the fetched detail, using the context captured when
                // the button was tapped.
                MasterServiceOrderCreateActivity
                        .startOrderCreate(context, 999, dataMasterServiceEntity);

            }
        });
    }
}
