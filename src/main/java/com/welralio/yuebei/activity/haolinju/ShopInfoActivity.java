/*
 * Shows the profile of the service provider for the community saved in CommunityPrefs, and offers
 * dial and "about" actions. Both setupData and pull-to-refresh call loadShopInfo. That method
 * requests the provider details, and on success it stores the result in shopEntity and passes it
 * to showShopInfo, which fills the text and image views. Click handling reads the same shopEntity
 * field, so both buttons do nothing until a load has returned a non-null result.
 */
package com.welralio.yuebei.activity.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.HaoLinJuShopEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.scroll_all)
    ScrollView scrollView;
    @Bind(R.id.iv_top_bg)
    SimpleDraweeView iv_top_bg;

    @Bind(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_num)
    TextView tv_num;

    @Bind(R.id.btn_about)
    LinearLayout btn_about;

    @Bind(R.id.img_small)
    SimpleDraweeView img_small;

    @Bind(R.id.tv_ProvidersName)
    TextView tv_ProvidersName;

    @Bind(R.id.tv_remarks)
    TextView tv_remarks;

    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;

    /**
     * Holds the last successful response; it is null before the first load and after a load whose
     * response had no target.
     */
    HaoLinJuShopEntity shopEntity;

    @Override
    protected String statisticsPageName() {
        // Page name passed on for statistics, which is separate from the title set in initViews.
        return "服务站资料";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void setupData() {
        loadShopInfo();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setTitle("个人详情");
        setBack(true);
        // The refresh wrapper is attached to the scroll view's parent. A pull re-runs
        // loadShopInfo, and load-more is left empty because the page holds a single record.
        attachRefresh((ViewGroup) scrollView.getParent(), scrollView, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadShopInfo();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initEvents() {
        ll_phone.setOnClickListener(this);
        btn_about.setOnClickListener(this);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShopInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The community IDs are read again from prefs on every call, so a refresh after the saved
     * community changes asks for the new one.
     */
    public void loadShopInfo() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("neighbourhoodsId", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        param.put("uid", CommunityPrefs.getInstance().loadCommunity().getUid());
        // The anonymous response type names HaoLinJuShopEntity so that getTarget() later returns
        // an object this code can cast to that class.
        ApiClient.request(ApiRequestCode.requestProvidersDetails, param, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return HaoLinJuShopEntity.class;
            }
        }, true, true, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse baseHttpResponse) {
                // Fields and views are touched only when isBinded() reports true.
                if (isBinded()) {
                    shopEntity = (HaoLinJuShopEntity) baseHttpResponse.getTarget();
                    // a missing result is reported to the refresh view as empty
                    if (shopEntity == null) {
                        // Passes true here, and false in the other branch after the views are
                        // filled.
                        refreshSuccess(shopEntity == null);
                    } else {
                        showShopInfo(shopEntity);
                        refreshSuccess(shopEntity == null);
                    }
                }
            }

            @Override
            public void onHttpError(ErrorCode Code, String message) {
                // A failed request leaves shopEntity unchanged, so earlier data and clicks keep
                // working.
                refreshError(Code, message);
            }
        });
    }

    /**
     * Expects a non-null entity. The impression image feeds both the blurred header and the
     * avatar.
     */
    public void showShopInfo(HaoLinJuShopEntity shopEntity) {
        tv_name.setText(shopEntity.getProvidersMasterName());
        tv_remarks.setText(shopEntity.getProvidersIntroduction());
        tv_num.setText(shopEntity.getProvidersNo());
        tv_ProvidersName.setText(shopEntity.getProvidersName());
        // header background is drawn from the impression image
        ImageLoader.loadBlurred(context, Uri.parse(shopEntity.getProvidersImgImpression()), iv_top_bg, 20, 20, 25.0F);
        ImageLoader.load(shopEntity.getProvidersImgIntroduction(), img_small);
        ImageLoader.load(shopEntity.getProvidersImgImpression(), iv_avatar);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The check comes before the switch, so taps before the first successful load are ignored.
        if (shopEntity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + shopEntity.getServiceCalls()));
                startActivity(intent);
                break;
            case R.id.btn_about:
                // Concatenating with "" turns any ID type into a String, and a null ID becomes
                // "null".
                ShopActivity.start(this, "" + shopEntity.getProvidersId());
                break;
            default:
                break;
        }
    }
}
