/*
 * Generic search screen driven entirely by intent extras: startSearch packs the API code name, the
 * search-parameter key, extra fixed parameters and the renderer and response class names, and
 * initIntent instantiates those classes by reflection. Each search reads the edit text, records it
 * in the Hawk-stored history, merges paging, search and fixed parameters, and sends them through
 * ApiClient. The parsed SearchResultEntity's list is handed to the paging helpers. A history
 * ListView with a clear-history footer shares historyList with its adapter; it is reloaded from
 * Hawk in onResume and hidden once a search starts.
 */
package com.welralio.yuebei.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.DeviceInfo;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.other.SearchHistoryAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.other.SearchResultEntity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通用搜索
 */
public class CommonSearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Holds the name of an ApiRequestCode constant, not a URL; search passes it to Enum.valueOf,
     * which throws IllegalArgumentException if no constant has this name.
     */
    private String baseUrl;
    private String searchParamKey;
    private String renderClassName;
    private String responseClassName;
    /**
     * Fixed extra parameters encoded as key=value pairs joined by '&', decoded again in search.
     */
    private String interfaceParams;

    private SearchHistoryAdapter historyAdapter;
    private ListItemRenderer renderer;
    private Class targetDataClass;
    private SearchResultEntity searchResult;

    /**
     * Shared with historyAdapter, so changes appear only after notifyDataSetChanged.
     */
    private final List<String> historyList = new ArrayList<>();
    private EditText searchEdit;
    RecyclerView recyclerView;

    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    @Bind(R.id.lv_search_history)
    ListView lv_search_history;
    @Bind(R.id.ll_searchhistory)
    LinearLayout ll_searchhistory;
    @Bind(R.id.history_empty_view)
    View historyEmptyView;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_common_search;
    }

    @Override
    public void initConstants() {
        // Clicks on the footer go to onClick, which clears history only when the clicked view's id
        // is clean_history.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_history_search,
                null, false);
        footerView.setOnClickListener(this);
        lv_search_history.addFooterView(footerView);
        lv_search_history.setEmptyView(historyEmptyView);
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        lv_search_history.setAdapter(historyAdapter);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        baseUrl = intent.getStringExtra("KEY_BASE_URL");
        searchParamKey = intent.getStringExtra("KEY_SEARCH_INTERFACE_PARAM");
        renderClassName = intent.getStringExtra("KEY_RENDER_CLASS");
        responseClassName = intent.getStringExtra("KEY_RESPONSE_CLASS");
        interfaceParams = intent.getStringExtra("KEY_INTERFACE_PARAM");

        // Both classes are created through their no-argument constructors; a failure only prints
        // the stack trace and leaves any field not yet assigned as null.
        try {
            renderer = (ListItemRenderer) Class.forName(renderClassName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetDataClass = Class.forName(responseClassName);
            searchResult = (SearchResultEntity) targetDataClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        setBack(true);
        lv_search_history.setOnItemClickListener(this);

        // Of the three handlers passed to useSearchStyle, only the second does anything: it starts
        // a fresh search with the loading state shown.
        searchEdit = useSearchStyle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initRefreshPage();
    }

    private void initRefreshPage() {
        // Pull-to-refresh and load-more both call search(false), so neither shows the full loading
        // state; the page sent is whatever mPageEntity.putPagingParams adds.
        recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                search(false);
            }

            @Override
            public void onLoadMore() {
                search(false);
            }
        });
        displayRecyclerViewAsList(recyclerView);
        bindRecyclerView(recyclerView, renderer, mPageEntity.getItems());
        setSuccessState();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_history:
                clearHistory();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked word is re-added to history and placed in the edit box with the cursor moved
        // to its end, then searched with the loading state shown.
        if (parent.equals(lv_search_history) && position < parent.getCount()) {
            String historyItem = historyList.get(position);
            addHistory(historyItem);
            searchEdit.setText(historyItem);
            CharSequence text = searchEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
            search(true);
        }
    }

    /**
     * 启动通用搜索
     */
    public static void startSearch(Activity activity, String baseUrl, String searchParamKey,
            Map<String, String> interfaceParams, int requestCode, Class renderClass,
            Class responseClass) {
        // Builds key=value&key=value from the map in its iteration order, then drops the trailing
        // '&'; for {a=1, b=2} this gives "a=1&b=2", and a null or empty map gives "".
        StringBuilder requestParam = new StringBuilder();
        if (interfaceParams != null && interfaceParams.size() > 0) {
            Set<String> keys = interfaceParams.keySet();
            for (String key : keys) {
                String value = interfaceParams.get(key);
                requestParam.append(key).append("=").append(value).append("&");
            }
            requestParam.deleteCharAt(requestParam.length() - 1);
        }
        Intent intent = new Intent(activity, CommonSearchActivity.class);
        intent.putExtra("KEY_BASE_URL", baseUrl);
        intent.putExtra("KEY_SEARCH_INTERFACE_PARAM", searchParamKey);
        // Only class names travel in the intent; the receiving activity loads them with
        // Class.forName, so both need an accessible no-argument constructor.
        intent.putExtra("KEY_RENDER_CLASS", renderClass.getName());
        intent.putExtra("KEY_RESPONSE_CLASS", responseClass.getName());
        intent.putExtra("KEY_INTERFACE_PARAM", requestParam.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 处理搜索结果
     *
     */
    private void handleSearchResult(BaseHttpResponse response) {
        // The response target is parsed as targetDataClass, which must be a SearchResultEntity
        // subtype for this cast to succeed.
        SearchResultEntity entity = (SearchResultEntity) response.getTarget();
        getPageSuccess(entity.getTargetList());
    }

    /**
     * 添加搜索历史
     */
    private void addHistory(String historyWord) {
        List<String> tempList = new ArrayList<>();
        tempList.clear();
        tempList.addAll(historyList);
        // A word already in the history changes neither the stored list nor historyList.
        if (!tempList.contains(historyWord)) {
            tempList.add(0, historyWord);
            Hawk.put("HAWK_KEY_HISTORY_LIST", tempList);
            historyList.add(historyWord);
        }
    }

    /**
     * 搜索
     *
     */
    private void search(boolean showLoading) {
        DeviceInfo.hideKeyboard(CommonSearchActivity.this);
        if (showLoading) {
            setLoadingState();
        }
        // The history panel is hidden for every search, including refreshes and page loads.
        ll_searchhistory.setVisibility(View.GONE);
        String word = searchEdit.getText().toString();
        // An empty word is still sent as the search value but is not recorded in history.
        if (!TextUtils.isEmpty(word)) {
            addHistory(word);
        }
        Map<String, String> params = new HashMap<>();
        // Paging values go in first, then the search word, then the fixed pairs, so a fixed pair
        // with the same key overrides either; pairs that don't split into exactly two parts on '='
        // are dropped, e.g. "type=1" adds type→1 but "a=b=c" is ignored.
        mPageEntity.putPagingParams(params);
        params.put(searchParamKey, word);
        if (StringUtils.isNotEmpty(interfaceParams)) {
            String[] keyvalues = interfaceParams.split("&");
            for (String kv : keyvalues) {
                String[] tempKeyValue = kv.split("=");
                if (tempKeyValue.length == 2) {
                    params.put(tempKeyValue[0], tempKeyValue[1]);
                }
            }
        }
        // The anonymous response tells ApiClient which class to parse the result into.
        ApiClient.request(Enum.valueOf(ApiRequestCode.class, baseUrl),
                params, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return targetDataClass;
                    }
                }, true, false, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMsg) {
                        onPageError(errorCode, errorMsg);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // Results are applied only when a target was parsed and isBinded() returns
                        // true; errors go to onPageError.
                        if (response.getTarget() != null && isBinded()) {
                            handleSearchResult(response);
                        }
                    }
                });
        loadStateWhenListNull();
    }

    /**
     * 加载搜索历史
     *
     */
    private void loadHistory() {
        // An empty or missing stored list leaves historyList unchanged rather than clearing it.
        List<String> tempHistory = Hawk.get("HAWK_KEY_HISTORY_LIST");
        if (tempHistory != null && !tempHistory.isEmpty()) {
            historyList.clear();
            historyList.addAll(tempHistory);
        }
    }

    /**
     * 清除历史
     *
     */
    private void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        // The emptied list is saved so the next loadHistory finds nothing to restore.
        Hawk.put("HAWK_KEY_HISTORY_LIST", historyList);
    }

    @Override
    protected String statisticsPageName() {
        return "搜索小区";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume; the null check covers an adapter not yet created.
        loadHistory();
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }
}
