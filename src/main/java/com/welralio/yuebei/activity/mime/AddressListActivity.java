/*
 * Shows the user's saved addresses in a refreshable list, either for managing them or as a picker
 * that returns one chosen address. Every load fetches the full list, refills addressList, stores
 * it in AddressManager and records, per member, whether any address exists. The add button opens
 * AddressEditActivity with request code 292, and a RESULT_OK from it reloads the list and
 * preselects index 0. In select mode the selection arrives through onEvent, and the title button
 * returns it as the result.
 */
package com.welralio.yuebei.activity.mime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.HeaderFooterHelper;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.address.AddressHolder;
import com.welralio.yuebei.entity.mime.AddressListData;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.renderer.mime.AddressListRenderer;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.AddressManager;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_address_add)
    TextView tvAddressAdd;
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * Not bound by id. attachRefreshPage creates it inside layoutRoot in initViews, so it is null
     * until then.
     */
    RecyclerView recyclerView;

    private boolean isSelectMode;
    private AddressListRenderer renderer;
    TextView addressListHeader;

    private final List<UserAddressEntity> addressList = new ArrayList<>();
    private UserAddressEntity selectedAddress;


    public static void launch(Context context, int requestCode) {
        launchWithMode(context, requestCode, false);
    }

    /**
     * The context must be an Activity because of the cast. The flag is read back in initIntent
     * under the same key.
     */
    public static void launchWithMode(Context context, int requestCode, boolean fromSelectMode) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("EXTRA_IS_SELECTE_MODE", fromSelectMode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void loadAddresses(final boolean refresh) {
        // No parameters are sent, so every call fetches the same complete list, and addressList is
        // cleared and refilled rather than appended to.
        ApiClient.request(ApiRequestCode.requestAppAddressList, null, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return AddressListData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                onPageError(errorCode, errorMessage);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (isBinded()) {

                    List<UserAddressEntity> addressEntities = ((AddressListData) httpResponse.getTarget()).getAddressList();
                    getPageSuccess(addressEntities);
                    addressList.clear();
                    addressList.addAll(addressEntities);
                    AddressManager.saveAddressList(addressEntities);
                    // 以当前用户id为键记录是否已有地址
                    if (addressEntities.size() > 0) {
                        // The key is the member id turned into a string by concatenation. The
                        // value is true exactly when the response holds at least one address.
                        com.pixplicity.easyprefs.library.Prefs.putBoolean("" + UserManager.getInstance().getMemberId(), true);
                    } else {
                        com.pixplicity.easyprefs.library.Prefs.putBoolean("" + UserManager.getInstance().getMemberId(), false);
                    }
                    // Only the reload after a successful add passes refresh=true. It selects index
                    // 0 in the renderer and redraws the adapter.
                    if (refresh) {
                        renderer.selectAddress(0);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }


                }
            }
        });

    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        tvAddressAdd.setOnClickListener(this);
        if (isSelectMode) {
            // The confirm button exists only in select mode. Without a selection from onEvent it
            // shows a toast and the screen stays open.
            setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedAddress != null) {

                        Intent data = new Intent();
                        data.putExtra("RESULT_DATA_KEY", selectedAddress);
                        setResult(RESULT_OK, data);
                        finish();


                    } else {
                        showToast("请选择一个地址");
                    }
                }
            });
        }
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            isSelectMode = getIntent().getBooleanExtra("EXTRA_IS_SELECTE_MODE", false);
        }
    }

    @Override
    public void initViews() {
        setTitle("地址列表");
        setBack(true);

        // Both pull-to-refresh and load-more call loadAddresses(false), so neither changes the
        // renderer's selection.
        recyclerView = attachRefreshPage(layoutRoot, false, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadAddresses(false);
            }

            @Override
            public void onLoadMore() {
                loadAddresses(false);
            }
        });
        configEmptyState("没有地址");
        displayRecyclerViewAsList(recyclerView);
        renderer = new AddressListRenderer(addressList, 292, isSelectMode);


        bindRecyclerView(recyclerView, renderer, mPageEntity.getItems());

        // The header view comes in with the inflated layout, so it is detached from its parent
        // before being added as a RecyclerView header, because Android rejects adding a view that
        // already has a parent.
        addressListHeader = (TextView) findViewById(R.id.tv_address_list_header);
        ((ViewGroup) addressListHeader.getParent()).removeView(addressListHeader);
        HeaderFooterHelper.addHeader(recyclerView, addressListHeader);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 292:

                    loadAddresses(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_add:
                AddressEditActivity.launch(context, 292);
                break;
        }
    }

    @Override
    public void setupData() {
        loadAddresses(false);
    }

    /**
     * Stores the event's address as the current selection. The adapter is redrawn only when the
     * event is flagged as default.
     */
    public void onEvent(AddressHolder data) {
        selectedAddress = data.address;
        if (data.isDefault) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    protected String statisticsPageName() {
        return "我的地址（列表）";
    }
}
