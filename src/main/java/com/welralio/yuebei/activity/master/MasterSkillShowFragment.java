/*
 * Shows a row of skill tabs above a pull-to-refresh talent list and reloads the list whenever a
 * tab is chosen. initViews reads the skill list and starting position from the arguments, builds a
 * 全部 tab followed by one tab per skill in skillViews, and sets filterId and filterName, which both
 * refresh and load-more reuse. loadTalentList builds the request from the filter, the stored city
 * and the device location, and its callback feeds showTalentList or showError through
 * onTalentListLoaded. The loaded, hasNetworkResult and needsReload flags carry state between the
 * request callback and those display methods.
 */
package com.welralio.yuebei.activity.master;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.renderer.community.CommunityTalentListRenderer;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import org.kymjs.kjframe.utils.DensityUtils;
import org.ydh.baidumaplib.location.client.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterSkillShowFragment extends BaseFragment {

    /**
     * Reset at the start of each load and set only by a non-cached success, so a cached response
     * that arrives first just stores talentList without showing it.
     */
    private boolean hasNetworkResult = false;
    /**
     * Raised by onHttpError just before showError, which clears it once the error has been
     * displayed; while it is set, onTalentListLoaded replays the stored error instead of showing
     * the list.
     */
    private boolean needsReload = false;
    private boolean loading = false;
    /**
     * Cleared at the start of each load and set by an error or a non-cached success; showError
     * displays nothing unless it is set.
     */
    private boolean loaded = false;


    @Bind(R.id.flow_skill)
    FlowLayout flow_skill;
    @Bind(R.id.ll_contair)
    LinearLayout ll_contair;
    private ErrorCode httpError;
    private String errorMessage;
    private int listHeight;
    private ObservableRecyclerView talentListView;
    private RequestTalentList talentList;
    private String skillId;
    private String skillName;
    private String filterId;
    private String filterName;
    private List<MasterSkillEntity> skillList = new ArrayList<>();
    private List<TextView> skillViews = new ArrayList<TextView>();
    /**
     * Index into skillViews of the highlighted tab, where 0 is the 全部 tab and k is skillList entry
     * k-1.
     */
    private int selectedIndex = 0;

    /**
     * Runs after each successful response has been stored in talentList: a pending error takes
     * precedence, otherwise the list is shown only once a network result has arrived.
     */
    private synchronized void onTalentListLoaded(BaseHttpResponse response) {
        if (needsReload) {
            showError(httpError, errorMessage, true);
        } else if (hasNetworkResult) {
            showTalentList();
        }
    }

    /**
     * Always records the error so onTalentListLoaded can replay it, but displays it only when a
     * load has finished and an error is pending, then clears the pending flag so it is shown once.
     */
    private synchronized void showError(ErrorCode errorCode, String errorMsg, boolean cancelled) {
        this.httpError = errorCode;
        this.errorMessage = errorMsg;
        if (isLoaded() && needsReload) {
            showLoadError(errorCode, errorMsg);
            needsReload = false;
        }
    }

    /**
     * Clears hasNetworkResult and loaded first, so until this request answers, onTalentListLoaded
     * and showError treat the fragment as not loaded.
     */
    private synchronized void loadTalentList(final String skillId, final String skillName, final String conditionType) {
        hasNetworkResult = false;
        loaded = false;
        Map<String, String> reqBody = new HashMap<String, String>();
        // A null conditionType falls back to "3".
        if (conditionType != null) {
            reqBody.put("conditionType", conditionType);

        } else {
            reqBody.put("conditionType", "3");
        }
        // A non-empty skillId filters by profession id and wins over the name; otherwise a
        // non-empty name other than 全部 filters by skill name, and with neither the request carries
        // no skill filter. Tab clicks pass an empty id, so they filter by name.
        if (skillId != null && !TextUtils.isEmpty(skillId)) {
            reqBody.put("professionId", skillId);
        } else if (skillName != null && !TextUtils.isEmpty(skillName) && !TextUtils.equals("全部",skillName)) {
            reqBody.put("professionSkillName", skillName);
        }
        // Without a stored city id a fixed default id is sent.
        String cityId = CommunityPrefs.getInstance().loadCommunity().getCityId();
        reqBody.put("cityId", TextUtils.isEmpty(cityId) ? "53" : cityId);
        // Condition types "4" and "7" also send the current longitude and latitude from
        // LocationManager2 as strings.
        if (TextUtils.equals("4", conditionType)) {
            reqBody.put("lng", String.valueOf(LocationManager2.getLongitude()));
            reqBody.put("lat", String.valueOf(LocationManager2.getLatitude()));
        } else if (TextUtils.equals("7", conditionType)) {
            reqBody.put("lng", String.valueOf(LocationManager2.getLongitude()));
            reqBody.put("lat", String.valueOf(LocationManager2.getLatitude()));
        }
        // pageData supplies the paging fields here and the item list handed to the adapter in
        // initViews.
        pageData.putPagingParams(reqBody);
        ApiClient.request(ApiRequestCode.requestTalentList, reqBody, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return RequestTalentList.class;
            }
        }, true, false, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                // Marks the load finished and an error pending before calling showError, so the
                // error is displayed right away.
                loaded = true;
                needsReload = true;
                showError(errorCode, errorMsg, false);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Responses arriving after the view is gone are dropped.
                if (isViewCreated()) {
                    // A cached response updates talentList but leaves the flags unset, so only the
                    // network response marks the load complete and gets shown.
                    if (!response.isFromCache()) {
                        hasNetworkResult = true;
                        loaded = true;
                    }
                    talentList = (RequestTalentList) response.getTarget();
                    onTalentListLoaded(response);
                }
            }
        });
    }

    private void reloadTalentList() {
        loadTalentList(filterId, filterName, "4");
    }

    private boolean isLoaded() {
        return loaded;
    }


    @Override
    public int bringContentViewId() {
        return R.layout.fragment_skillshow;
    }

    @Override
    public void initConstants() {
        // Height of the empty placeholder row: screen height minus 70dp, e.g. a 1920 px screen at
        // density 3 gives 1920 - 210 = 1710 px.
        listHeight = DensityUtils.getScreenH(activity) - DensityUtils.dip2px(context, 70.0F);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ScreenUtil.dp2px(context, 20f), ScreenUtil.dp2px(context, 10f), 0, 0);
        // The arguments must hold the skill list under key_list; key_item_position defaults to 0.
        skillList = (List<MasterSkillEntity>) getArguments().getSerializable("key_list");
        skillId = getArguments().getString("key_id");
        skillName = getArguments().getString("key_name");
        selectedIndex = getArguments().getInt("key_item_position", 0);
        // Position 0 is the 全部 tab and filters by the passed skill id and name; position k filters
        // by the name of skillList entry k-1 only, e.g. with three skills position 2 filters by
        // the second skill's name and highlights skillViews[2].
        if (selectedIndex == 0) {
            filterId = skillId;
            filterName = skillName;
        } else if (selectedIndex > skillList.size()) {
            selectedIndex = 0;
            filterId = "";
            filterName = skillList.get(selectedIndex).getName();
        } else {
            filterId = "";
            filterName = skillList.get(selectedIndex-1).getName();
        }
        final TextView all = new TextView(context);
        all.setPadding(ScreenUtil.dp2px(context, 10f), ScreenUtil.dp2px(context, 5f), ScreenUtil.dp2px(context, 10f), ScreenUtil.dp2px(context, 5f));
        all.setText("全部");
        all.setBackgroundResource(R.drawable.shape_skill_title);
        all.setTextColor(Color.parseColor("#333333"));// 设置字体颜色
        all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);// 设置文字大小
        all.setGravity(Gravity.CENTER);// 设置文字居中
        // Restores the base skill filter, reloads the list, then clears every tab's highlight
        // before highlighting this one.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterId = skillId;
                filterName = skillName;
                loadTalentList(skillId, skillName, "4");
                for (TextView textView : skillViews) {
                    textView.setBackgroundResource(R.drawable.shape_skill_title);// 设置背景
                    textView.setTextColor(Color.parseColor("#333333"));// 设置字体颜色
                }
                all.setBackgroundResource(R.drawable.shape_skill_title_choose);// 设置背景
                all.setTextColor(getResources().getColor(R.color.white));// 设置字体颜色
            }
        });
        flow_skill.addView(all, lp);
        skillViews.add(all);
        // Numbering starts at 1 because skillViews[0] is the 全部 tab, so each tag equals the tab's
        // index in skillViews.
        int i = 1;
        for (final MasterSkillEntity entity : skillList) {
            final TextView tv = new TextView(context);
            tv.setPadding(ScreenUtil.dp2px(context, 10f), ScreenUtil.dp2px(context, 5f), ScreenUtil.dp2px(context, 10f), ScreenUtil.dp2px(context, 5f));
            tv.setText(entity.getName());
            tv.setBackgroundResource(R.drawable.shape_skill_title);// 设置背景
            tv.setTextColor(Color.parseColor("#333333"));// 设置字体颜色
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);// 设置文字大小
            tv.setGravity(Gravity.CENTER);// 设置文字居中
            tv.setTag(R.id.tag_position, i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : skillViews) {
                        textView.setBackgroundResource(R.drawable.shape_skill_title);
                        textView.setTextColor(Color.parseColor("#333333"));
                    }
                    // The tag stored at creation maps the tapped view back to its index in
                    // skillViews.
                    skillViews.get((Integer) tv.getTag(R.id.tag_position)).setBackgroundResource(R.drawable.shape_skill_title_choose);
                    skillViews.get((Integer) tv.getTag(R.id.tag_position)).setTextColor(getResources().getColor(R.color.white));
                    filterId = "";
                    filterName = entity.getName();
                    loadTalentList(filterId, filterName, "4");
                }
            });
            flow_skill.addView(tv, lp);
            skillViews.add(tv);
            i++;
        }

        // Refresh and load-more both request with the current filterId and filterName and
        // condition type 4.
        talentListView = createObservableRecyclerView(ll_contair, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                reloadTalentList();

            }

            @Override
            public void onLoadMore() {
                loadTalentList(filterId, filterName, "4");
            }
        });
        setupAdapter(talentListView, new CommunityTalentListRenderer(), pageData.getItems());
        enableScrollCallbacks(talentListView);
        reloadData(isServiceEmpty());
        // The highlight is applied after all tabs exist, and selectedIndex was kept between 0 and
        // skillList.size(), so the index is in range.
        skillViews.get(selectedIndex).setBackgroundResource(R.drawable.shape_skill_title_choose);
        skillViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.white));
    }

    private boolean isServiceEmpty() {
        // True when no response has been stored or the stored one holds no services.
        return (talentList == null || talentList.getServiceList() == null || talentList.getServiceList().size() == 0);
    }

    private void showTalentList() {
        showContent();
        List<RequestTalentList.TalentListEntity> talentListEntities = getLimitedServices();
        // 无数据时添加一个占满列表高度的空白项
        if (talentListEntities.isEmpty()) {
            RequestTalentList.TalentListEntity empty = new RequestTalentList.TalentListEntity();
            empty.isEmptyStub = true;
            empty.height = listHeight;
            talentListEntities.add(empty);
        }
        updateData(talentListEntities);
    }

    /**
     * Copies at most the first 20 services into a new list, e.g. 35 services give 20 and 7 give 7;
     * with no response or a null service list it returns an empty list, which showTalentList then
     * pads with the stub. Being a fresh list, adding the stub leaves talentList untouched.
     */
    private List<RequestTalentList.TalentListEntity> getLimitedServices() {
        int totalSize = 20;
        List<RequestTalentList.TalentListEntity> limitedServices = new ArrayList<RequestTalentList.TalentListEntity>();
        if (talentList != null && talentList.getServiceList() != null) {
            totalSize = talentList.getServiceList().size() >= totalSize ? totalSize : talentList.getServiceList().size();
            limitedServices = new ArrayList<RequestTalentList.TalentListEntity>();
            for (int i = 0; i < totalSize; i++) {
                limitedServices.add(talentList.getServiceList().get(i));
            }
        }
        return limitedServices;
    }

    /**
     * Only moves the highlight to tab i and records it; no request is sent. Before initViews has
     * built the tabs skillViews is empty and nothing happens; i must be a valid skillViews index.
     */
    public void selectSkillTab(final int i) {
        Log.i("chenlixin", "do this  - - - position1   - " + i);
        if (skillViews.size() > 0) {
            for (TextView textView : skillViews) {
                textView.setBackgroundResource(R.drawable.shape_skill_title);
                textView.setTextColor(Color.parseColor("#333333"));
            }
            selectedIndex = i;
            skillViews.get(i).setBackgroundResource(R.drawable.shape_skill_title_choose);
            skillViews.get(i).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Replaces the base skill, so a later tap on the 全部 tab uses it too, then reloads with it and
     * scrolls the list to the top when the list exists.
     */
    public void setSkillFilter(String id, String name) {
        skillId=id;
        skillName=name;
        filterId = id;
        filterName = name;
        loadTalentList(id, name, "4");
        if(talentListView != null) {
            talentListView.scrollToPosition(0);
        }

    }

    @Override
    public void setupData() {
        // Loads with the current filterId and filterName.
        reloadTalentList();
    }
}
