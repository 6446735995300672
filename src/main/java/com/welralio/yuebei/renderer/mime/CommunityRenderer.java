/*
 * Renders one community row in a list and, on tap, decides how the chosen neighbourhood is stored
 * and which screen follows. onItemClick reads two persisted flags, "justSelect" and
 * "isneedremind", and routes through handleItemSelected, saveNeighbourhoodItem or
 * bindNeighbourhood. An entry without a neighbourhoodsId is first sent to the server to obtain
 * one. An entry with an id is either bound to the logged-in account after a confirmation dialog,
 * or saved locally and passed on as an event. The fields neighbourhoodsId, neighbourhoodsName and
 * selectedItem carry state from the tap into the asynchronous callbacks, so onItemClick must set
 * selectedItem before any callback reads it.
 */
package com.welralio.yuebei.renderer.mime;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.common.DataManager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityItemEvent;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.event.community.CommunityTextEvent;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.entity.other.BindNeighbourhoodData;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;
import java.util.Map;

public class CommunityRenderer extends ListItemRenderer {

    @Bind(R.id.tv_comname)
    TextView tv_comname;

    @Bind(R.id.tv_address)
    TextView tv_address;

    /**
     * Holds the last neighbourhood id and name, taken either from the tapped entry or from the
     * storage response. The confirmation dialog's OK handler reads them later when it calls
     * bindNeighbourhood.
     */
    private String neighbourhoodsId;
    private String neighbourhoodsName;
    /**
     * Set by onItemClick. bindNeighbourhood's success callback updates and publishes this object,
     * not an object built from its own arguments.
     */
    private CommunitysItemEntity selectedItem;

    /**
     * Branches on login state, on whether CommunityManager already holds a community, and on
     * whether the entry has an id. Entries without an id always go through saveNeighbourhoodItem,
     * which finishes the routing once the server returns an id. With an id, a logged-in user who
     * already has a community, or who has none and no pending reminder, gets a CommunityItemHolder
     * event; the activity then closes and HomeActivity opens. A logged-in user with no community
     * and the reminder flag set is asked to confirm before bindNeighbourhood runs.
     */
    private void handleItemSelected(final CommunitysItemEntity details) {

        if(LoginManager.getInstance().isLoggedIn()){
            boolean hasCommunity=CommunityManager.getInstance().hasCommunity();
            if(hasCommunity){
                if(TextUtils.isEmpty(details.getNeighbourhoodsId())){
                    saveNeighbourhoodItem(details);
                }else {
                    ((BaseActivity)getContext()).postEvent(new CommunityItemHolder(details));
                    ((BaseActivity)getContext()).finish();
                    HomeActivity.start(getContext());
                }
            }else{
                if(TextUtils.isEmpty(details.getNeighbourhoodsId())){
                    ((BaseActivity)getContext()).showProgressDialog("正在获取小区id");
                    // The progress dialog opened just above is dismissed by
                    // saveNeighbourhoodItem's callbacks, on both success and error.
                    saveNeighbourhoodItem(details);
                }else {
                    // Stored in fields so the dialog's OK listener, which runs later, can pass
                    // them to bindNeighbourhood.
                    neighbourhoodsId=details.getNeighbourhoodsId();
                    neighbourhoodsName=details.getNeighbourhoodsName();
                    // isneedremind reads as false when never written. When it is true, binding
                    // needs explicit confirmation, and the cancel button only closes the dialog,
                    // without binding or navigating.
                    if(Prefs.getBoolean("isneedremind",false)){
                        ((BaseActivity)getContext()).showQueryDialog("绑定小区", "您目前选择的小区："+neighbourhoodsName+"\n如需更换绑定小区，可以到设置处提交申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity)getContext()).dissmissQueryDialog();
                                bindNeighbourhood(neighbourhoodsId, neighbourhoodsName);

                            }
                        }, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity)getContext()).dissmissQueryDialog();

                            }
                        }, "取消");

                    }else{
                        ((BaseActivity)getContext()).postEvent(new CommunityItemHolder(details));
                        ((BaseActivity)getContext()).finish();
                        HomeActivity.start(getContext());
                    }
                }


            }
        }else{
            // When logged out, nothing is bound to an account. Without an id, the storage request
            // finishes the routing; otherwise the entry is posted as an event. HomeActivity is
            // started right away in both cases, without waiting for the storage request.
            if(TextUtils.isEmpty(details.getNeighbourhoodsId())){
                saveNeighbourhoodItem(details);
            }else {
                ((BaseActivity)getContext()).postEvent(new CommunityItemHolder(details));
            }
            HomeActivity.start(getContext());
        }


    }

    /**
     * Sends only the neighbourhoodsId to requestBindingNeighbourhoods and reads the body as
     * BindNeighbourhoodData. On error, the progress dialog is closed and the server's message is
     * shown as a toast. On success, selectedItem takes the server's name when it is non-empty,
     * plus the id passed in. It then becomes CommunityManager's current community, and
     * HomeActivity is flagged to refresh.
     */
    private void bindNeighbourhood(final String neighbourhoodsId,final String neighbourhoodsName) {
        ((BaseActivity)getContext()).showProgressDialog("正在绑定小区");
        Map<String, String> bParams = new HashMap<>();
        bParams.put("neighbourhoodsId", neighbourhoodsId);
        ApiClient.request(ApiRequestCode.requestBindingNeighbourhoods, bParams, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return BindNeighbourhoodData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                ((BaseActivity)getContext()).dismissProgressDialog();

                ((BaseActivity)getContext()).showToast(errorMessage);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse resp) {
                BindNeighbourhoodData msg = (BindNeighbourhoodData) resp.getTarget();
                if (!TextUtils.isEmpty(msg.getNeighbourhoodsName())) {
                    selectedItem.setNeighbourhoodsName(msg.getNeighbourhoodsName());

                }
                selectedItem.setNeighbourhoodsId(neighbourhoodsId);
                CommunityManager.getInstance().setCommunity(selectedItem);
                HomeActivity.needRefresh=true;
                ((BaseActivity)getContext()).postEvent(new CommunityTextEvent(neighbourhoodsId,neighbourhoodsName));
                // Clearing isneedremind means later selections take the no-dialog paths in
                // handleItemSelected and saveNeighbourhoodItem.
                setNeedRemind(false);
                ((BaseActivity)getContext()).finish();
                ((BaseActivity)getContext()).postEvent(new CommunityItemHolder(selectedItem));
                HomeActivity.start(getContext());
            }
        });
    }
    /**
     * Posts the entry's name, address, province and city ids, uid and coordinates to
     * neighbourhoodsStorage to obtain a server id, reading the body as a generic Map. Every caller
     * reaches it only after checking that the entry's neighbourhoodsId is empty. On error a fixed
     * toast is shown and nothing else happens.
     */
    private void saveNeighbourhoodItem(final CommunitysItemEntity details) {
        Map<String, String> param = new HashMap<>();
        param.put("name", details.getNeighbourhoodsName());
        param.put("address", details.getNeighbourhoodsAdress());
        param.put("provinceId", details.getProvinceId());
        param.put("cityId", details.getCityId());
        param.put("uid", details.getUid());
        param.put("lng", details.getLng());
        param.put("lat", details.getLat());
        ApiClient.request(ApiRequestCode.neighbourhoodsStorage, param, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return Map.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                ((BaseActivity)getContext()).dismissProgressDialog();

                ((BaseActivity)getContext()).showToast("获取小区id失败");
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse resp) {
                ((BaseActivity)getContext()).dismissProgressDialog();
                // The body is expected to be a map with a "neighbourhoods" object holding
                // neighbourhoodsId and neighbourhoodsName. A missing body or a missing inner
                // object ends the callback with no further action.
                Map<String, Object> neiBo = null;//neiBo小区；neighbourhoods
                if (resp.getTarget() != null) {
                    if (((Map) resp.getTarget()).get("neighbourhoods") != null) {
                        neiBo = (Map<String, Object>) ((Map) resp.getTarget()).get("neighbourhoods");
                    }
                    if (neiBo != null) {
                        // The fields are updated only when both id and name are present; otherwise
                        // whatever they already held is used below.
                        if (neiBo.get("neighbourhoodsId") != null && neiBo.get("neighbourhoodsName") != null) {
                            // The id may come back in floating-point form, so it is parsed as a
                            // double and truncated to int before becoming a string. For example,
                            // 1024.0 gives "1024.0" from String.valueOf, 1024.0 from parseDouble,
                            // and "1024" after the cast.
                            neighbourhoodsId = (int) Double.parseDouble(String.valueOf(neiBo.get("neighbourhoodsId"))) + "";
                            neighbourhoodsName = String.valueOf(neiBo.get("neighbourhoodsName"));
                        }
                        // Once the id is known, routing mirrors handleItemSelected: a
                        // confirmation-dialog path, two justSelect paths for logged-in users, and
                        // a logged-out path.
                        if(LoginManager.getInstance().isLoggedIn()){
                            if(Prefs.getBoolean("isneedremind",false)){
                                ((BaseActivity)getContext()).showQueryDialog("绑定小区", "您目前选择的小区："+neighbourhoodsName+"\n如需更换绑定小区，可以到设置处提交申请", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((BaseActivity)getContext()).dissmissQueryDialog();
                                        bindNeighbourhood(neighbourhoodsId, neighbourhoodsName);

                                    }
                                }, "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((BaseActivity)getContext()).dissmissQueryDialog();

                                    }
                                }, "取消");

                            }else{
                                // justSelect reads as true when unset. In that mode the entry, now
                                // carrying its id, is saved locally and posted as a
                                // CommunityItemHolder; cached data is then refreshed and
                                // HomeActivity opens.
                                if(Prefs.getBoolean("justSelect",true)){
                                    details.setNeighbourhoodsId(neighbourhoodsId);
                                    CommunityPrefs.getInstance().saveCommunity(details);
                                    ((BaseActivity)getContext()).postEvent(new CommunityItemHolder(details));
                                    ((BaseActivity)getContext()).finish();
                                    DataManager.getInstance().refresh();
                                    HomeActivity.start(getContext());
                                }else{
                                    details.setNeighbourhoodsId(neighbourhoodsId);
                                    // In the other mode, the entry is saved only when the
                                    // launching intent has no "state" extra. justSelect is then
                                    // set back to true, and a CommunityItemEvent is posted instead
                                    // of opening HomeActivity.
                                    if(TextUtils.isEmpty(((BaseActivity)getContext()).getIntent().getStringExtra("state"))){
                                        CommunityPrefs.getInstance().saveCommunity(details);

                                    }
                                    Prefs.putBoolean("justSelect",true);

                                    ((BaseActivity)getContext()).finish();
                                    DataManager.getInstance().refresh();
                                    ((BaseActivity)getContext()).postEvent(new CommunityItemEvent(details));
                                }
                            }
                        }else{
                            // When logged out, the entry with its new id is saved locally, and the
                            // holder-event, finish and HomeActivity sequence runs without asking
                            // for confirmation.
                            details.setNeighbourhoodsId(neighbourhoodsId);
                            CommunityPrefs.getInstance().saveCommunity(details);
                            ((BaseActivity)getContext()).postEvent(new CommunityItemHolder(details));
                            ((BaseActivity)getContext()).finish();
                            HomeActivity.start(getContext());
                        }

                    }
                }
            }
        });
    }

    /**
     * Persists the flag that makes the logged-in flows ask for confirmation before binding; it
     * reads as false when never set.
     */
    public void setNeedRemind(boolean needRemind) {
        Prefs.putBoolean("isneedremind",needRemind);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_list_comminity;
    }

    /**
     * Persists the mode flag read by onItemClick and saveNeighbourhoodItem. It reads as true when
     * unset, and several non-default paths put it back to true when they finish.
     */
    public void setJustSelect(boolean isJustSelect) {
        Prefs.putBoolean("justSelect",isJustSelect);
    }

    @Override
    public void bindData() {
        Object obj = getData();

        final CommunitysItemEntity details = (CommunitysItemEntity)obj;
        // A null entry returns before either view is touched.
        if (details == null) {
            return;
        }

        // The name line shows getCommunityName, while the tap logic works with the neighbourhood
        // name and id.
        tv_comname.setText(details.getCommunityName());
        tv_address.setText(details.getNeighbourhoodsAdress());
    }

    @OnClick(R.id.item_root)
    public void onItemClick(View v) {
        // Reads the row's entry into selectedItem, which the later callbacks depend on, and does
        // nothing for a null entry. In the default justSelect mode, the entry is saved locally
        // first unless isneedremind is set, and routing continues in handleItemSelected.
        selectedItem = (CommunitysItemEntity)getData();
        if (selectedItem == null) {
            return;
        }
        if(Prefs.getBoolean("justSelect",true)){
            if(!Prefs.getBoolean("isneedremind",false)){
                CommunityPrefs.getInstance().saveCommunity(selectedItem);
            }
            handleItemSelected(selectedItem);
        }else{
            // In the other mode, an entry without an id goes to the storage request. An entry with
            // an id is saved only when the intent lacks a "state" extra; justSelect then goes back
            // to true, cached data refreshes, and a CommunityItemEvent is posted through the
            // clicked view's context.
            if(TextUtils.isEmpty(selectedItem.getNeighbourhoodsId())){
                saveNeighbourhoodItem(selectedItem);
            }else {
                if(TextUtils.isEmpty(((BaseActivity)getContext()).getIntent().getStringExtra("state"))){
                    CommunityPrefs.getInstance().saveCommunity(selectedItem);

                }
                Prefs.putBoolean("justSelect",true);
                ((BaseActivity)getContext()).finish();
                DataManager.getInstance().refresh();
                ((BaseActivity) v.getContext()).postEvent(new CommunityItemEvent(selectedItem));
            }
        }
    }


}
