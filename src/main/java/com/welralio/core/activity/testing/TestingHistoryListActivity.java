/*
 * Lists every saved TestingRecord, newest first. start opens it without extras, and onCreate loads
 * the whole table through the DAO from ErrorDetailDialog and hands the rows to
 * TestingHistoryAdapter for the ListView.
 */
package com.welralio.core.activity.testing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welralio.core.adapter.testing.TestingHistoryAdapter;
import com.welralio.core.entity.testing.TestingInfoDao;
import com.welralio.core.entity.testing.TestingRecord;
import com.welralio.core.lib.R;
import com.welralio.core.util.db.ErrorDetailDialog;

import java.util.List;

public class TestingHistoryListActivity extends AppCompatActivity {

    private RelativeLayout rootLayout;//activity_testing_history_list
    private ListView listView;//lv_list

    /**
     * Must run after setContentView, since the views are looked up in the inflated layout.
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_testing_history_list);
        listView = (ListView) findViewById(R.id.lv_list);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TestingHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_history_list);
        bindViews();


        TestingInfoDao dao = ErrorDetailDialog.getInstance(getApplication()).getTestingInfoDao();
        List<TestingRecord> records;

        // Sorts by the Time property in descending order so the newest record comes first; an
        // empty table gives an empty list and an empty ListView.
        records = dao.queryBuilder().orderDesc(TestingInfoDao.Properties.Time).build().list();
        TestingHistoryAdapter adapter = new TestingHistoryAdapter(this, records);
        listView.setAdapter(adapter);
    }
}
