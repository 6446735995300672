/*
 * Shows a drop-down list of skill categories for one profession, fetched over the network, and
 * passes the user's pick back to a label and to the hosting list activity. The full constructor
 * stores the label, overlay view, selected id and profession id, then myInitViews binds an adapter
 * to an empty list and fires the skill-list request. The success callback fills that shared list
 * with a "-1" entry followed by one entry per skill and only then installs the row click handler.
 * showAsDropDown opens the popup only once the list has rows, and typeId is kept in step with the
 * adapter's highlighted row.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.MarkManListAcivity;
import com.welralio.yuebei.adapter.haolinju.ShopSubTypeAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.ShopTypeEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.entity.master.ProfessionSkillsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListTypePopupWindow extends BasePopupView implements PopupWindow.OnDismissListener {
    private ListView lv_type;
    private RelativeLayout popu_id;
    private ShopSubTypeAdapter typeAdapter;
    private TextView tv_type;
    /**
     * Class id of the selected row, handed to the adapter so it can highlight the matching entry;
     * "-1" is the id of the leading entry the request callback adds.
     */
    private String typeId;
    /**
     * Backing list shared with typeAdapter by reference; the request callback appends to it, and
     * getSize and showAsDropDown read its size, so it stays empty until a request succeeds with at
     * least one skill.
     */
    private List<ShopTypeEntity> list_leShopType;
    private Context context;
    /**
     * Sent as the "professionId" parameter of the skill-list request.
     */
    private String professionId;

    /**
     * Re-applies typeId to the adapter and refreshes the rows for any message it receives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            typeAdapter.setSelectedClassId(typeId);
            typeAdapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    public ShopListTypePopupWindow(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores tv_type and professionId and calls myInitViews, so only it
     * creates the adapter and loads data; the other constructors leave lv_type and typeAdapter
     * null.
     */
    public ShopListTypePopupWindow(Context context, int width, int height, TextView tv_type,
                                   RelativeLayout popu_id, String typeId, String professional_id) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_le_shop_list_area, null), width, height);
        this.tv_type = tv_type;
        this.popu_id = popu_id;
        this.context = context;
        this.typeId = typeId;
        this.professionId = professional_id;
        myInitViews();
    }

    /**
     * Creates the empty list but no adapter and no request, so showAsDropDown on this instance
     * finds no rows and just hides popu_id.
     */
    public ShopListTypePopupWindow(Context context, int width, int height, RelativeLayout popu_id, String typeId) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_le_shop_list_area, null), width, height);
        this.popu_id = popu_id;
        this.context = context;
        this.typeId = typeId;
        list_leShopType = new ArrayList<>();
    }

    public ShopListTypePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopListTypePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after a row is picked: hides the overlay view and closes the popup.
     */
    private void Re_Request() {
        popu_id.setVisibility(View.GONE);
        dismissSimple();
    }

    /**
     * The adapter must wrap the same list instance the callback fills so that notifyDataSetChanged
     * shows the new rows, and the request is sent last so the adapter exists before any response
     * arrives.
     */
    private void myInitViews() {
        list_leShopType = new ArrayList<>();
        lv_type = (ListView) findViewById(R.id.lv_area);
        typeAdapter = new ShopSubTypeAdapter(mContext, list_leShopType);
        typeAdapter.setSelectedClassId(typeId);
        lv_type.setAdapter(typeAdapter);
        requestMerchantCategory();
    }

    //发起获取专长分类列表的网络请求
    private void requestMerchantCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("professionId", professionId);
        // The response body is parsed as ProfessionSkillsData through getTargetDataClass; on error
        // only a toast is shown and the list stays empty.
        ApiClient.request(ApiRequestCode.requestProfessionSkillList, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ProfessionSkillsData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                ToastUtil.show2(errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                ProfessionSkillsData data = (ProfessionSkillsData) response.getTarget();
                List<MasterSkillEntity> list = data.getProfessionSkills();
                // An empty skill list adds nothing, not even the leading entry, so the popup never
                // opens. Example: two skills returned give three rows, the "-1" entry first and
                // then the two skills in server order.
                if (list.size() > 0) {
                    ShopTypeEntity entity = new ShopTypeEntity();
                    entity.setClassId("-1");
                    entity.setName("全部");
                    list_leShopType.add(entity);
                    for (MasterSkillEntity entry : list) {
                        entity = new ShopTypeEntity();
                        entity.setClassId(entry.getId());
                        entity.setName(entry.getName());
                        list_leShopType.add(entity);
                    }
                    typeAdapter.notifyDataSetChanged();
                    // Reads the name and class id from the clicked row's ViewHolder tag rather
                    // than by position, sets the label and the adapter's selection, closes the
                    // popup, then informs the activity when the context is a MarkManListAcivity.
                    lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ShopSubTypeAdapter.ViewHolder vh = (ShopSubTypeAdapter.ViewHolder) view.getTag();
                            String name = vh.name;
                            tv_type.setText(name);
                            ((ShopSubTypeAdapter) ((ListView) parent).getAdapter()).setSelectedClassId(vh.classId);
                            Re_Request();
                            if (context instanceof MarkManListAcivity) {
                                ((MarkManListAcivity) context).onTypeSelected(vh.classId, name);
                            }
                        }
                    });
                    // Initial highlight comes from the activity's current skill name; this cast
                    // requires the context to be a MarkManListAcivity.
                    MarkManListAcivity activity = (MarkManListAcivity) context;
                    String name = activity.getProfessionSkillName();
                    if (StringUtils.isNotEmpty(name)) {
                        typeAdapter.selectType(name);
                    }
                }
            }
        });

    }

    /**
     * Row count, including the leading entry; it is 0 until a request returns skills.
     */
    public int getSize() {
        return list_leShopType.size();
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Hides the overlay view whichever way the popup is closed.
     */
    @Override
    public void onDismiss() {
        popu_id.setVisibility(View.GONE);
    }

    /**
     * The null check is needed because only the full constructor creates the adapter.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
        if (typeAdapter != null) {
            typeAdapter.setSelectedClassId(typeId);
        }
    }

    /**
     * Anchored with no horizontal offset and half a dp downward; the refresh makes the adapter's
     * current selection visible.
     */
    public void showAsDropDown() {
        if (list_leShopType.size() != 0) {
            popu_id.setVisibility(View.VISIBLE);
            super.showAsDropDown(0, ScreenUtil.dpToPx(.5f));
            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
        } else {
            popu_id.setVisibility(View.GONE);
        }
    }
}
