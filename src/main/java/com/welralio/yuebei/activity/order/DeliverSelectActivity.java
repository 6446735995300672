/*
 * Lets the user pick a courier company from a locally stored list with live search and returns the
 * choice to the caller. initViews loads every entry from ExpressRepository into allDeliverList,
 * sorted by pinyin initial, then attaches a text watcher and an adapter over that list. Each text
 * change rebuilds filteredList from the full list and hands it to the adapter. Tapping a row
 * returns the entity tagged on its title view under "deliver", which the caller reads back with
 * getDeliver.
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.core.util.PinyinConverter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.order.DeliverListAdapter;
import com.welralio.yuebei.database.ExpressRepository;
import com.welralio.yuebei.entity.order.DeliverEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeliverSelectActivity extends BaseActivity {

    private ViewGroup searchLayout;

    private EditText searchInput;
    private ListView resultListView;

    private DeliverListAdapter adapter;

    /**
     * Replaced on every text change, while allDeliverList stays the unfiltered source.
     */
    private List<DeliverEntity> filteredList;
    private List<DeliverEntity> allDeliverList = new ArrayList<>();

    private PinyinConverter pinyinHelper;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_deliver_select;
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("");

        pinyinHelper = PinyinConverter.getInstance();
        searchInput = (EditText) findViewById(R.id.search_key);
        searchLayout = (ViewGroup) findViewById(R.id.search_friends_layout);
        resultListView = (ListView) findViewById(R.id.search_friends_listview);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //公司名
                DeliverEntity entity = (DeliverEntity) ((TextView) view.findViewById(R.id.title)).getTag();

                Intent intent = new Intent();
                intent.putExtra("deliver", entity);
                // RESULT_OK together with the "deliver" extra is what getDeliver reads on the
                // caller's side.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The full list is filled before the adapter is built on it, so the first display already
        // holds every entry.
        loadDeliverList();
        bindSearchWatcher();

        adapter = new DeliverListAdapter(this, allDeliverList);
        resultListView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {
    }

    /**
     * Returns null when the extra is absent; data itself must not be null.
     */
    public static DeliverEntity getDeliver(Intent data) {
        DeliverEntity entity = (DeliverEntity) data.getSerializableExtra("deliver");
        return entity;
    }

    private void bindSearchWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                filterDeliverList(cs.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    public static void start(Activity context) {
        Intent intent = new Intent(context, DeliverSelectActivity.class);
        // Launched for a result with request code 111, so the caller should check that code before
        // calling getDeliver.
        context.startActivityForResult(intent, 111);
    }


    private void filterDeliverList(String key) {

        filteredList = new ArrayList<>();

        // An empty key restores the full list. Otherwise an entry is kept when the key is a
        // substring of its name, or when the name's pinyin starts with the key. For example,
        // Chinese characters match by substring and Latin letters by pinyin prefix; both matches
        // are case-sensitive.
        if (TextUtils.isEmpty(key)) {
            filteredList.clear();
            filteredList.addAll(allDeliverList);
        } else {
            filteredList.clear();
            for (DeliverEntity de : allDeliverList) {
                String name = de.getLogisticeString();

                if (name.indexOf(key.toString()) != -1 || pinyinHelper.toPinyin(name).startsWith(key.toString())) {
                    filteredList.add(de);
                }
            }
        }

        // Keeps the filtered result ordered by pinyin initial before the adapter shows it.
        Collections.sort(filteredList, pinyinComparator);
        adapter.setDelivers(filteredList);
    }

    /**
     * Sorts the repository's list in place, copies each entry into allDeliverList, then empties
     * the source list.
     */
    private void loadDeliverList() {
        ExpressRepository repository = new ExpressRepository(this);
        List<DeliverEntity> deliverList = repository.loadDelivers();

        Collections.sort(deliverList, pinyinComparator);
        int count = deliverList.size();
        for (int i = 0; i < count; i++) {
            DeliverEntity deliverEntity = deliverList.get(i);
            allDeliverList.add(deliverEntity);
        }
        deliverList.clear();
    }

    /**
     * Compares only the first character of each entry's pinyin, so entries sharing an initial
     * compare equal. Collections.sort is stable, so such entries keep their prior relative order.
     * Every entry needs a non-empty pinyin, or substring(0, 1) throws.
     */
    Comparator pinyinComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            DeliverEntity p1 = (DeliverEntity) arg0;
            DeliverEntity p2 = (DeliverEntity) arg1;
            String pinyin1 = p1.getPingying().substring(0, 1);
            String pinyin2 = p2.getPingying().substring(0, 1);
            int result = pinyin1.compareTo(pinyin2);
            if (result == 0) {
                result = pinyin1.compareTo(pinyin2);
            }
            return result;
        }
    };
}
