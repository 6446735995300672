package com.welralio.yuebei.master;

import android.content.Intent;

import android.view.View;

import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.master.MasterJobListActivity;
import com.welralio.yuebei.activity.master.MasterJobSelectActivity;
import com.welralio.yuebei.activity.master.MasterJobSelectQueryActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

/** A member chooses the professions they offer, after which publishing opens the three steps (job 11). */
@RunWith(RobolectricTestRunner.class)
public class ProfessionsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.logIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMemberChoosesAProfessionAndThenPublishesInTheThreeSteps() throws Exception {
        MasterJobListActivity mine = Screens.open(MasterJobListActivity.class);
        Screens.click(mine, "编辑");
        Intent toSelect = shadowOf(mine).getNextStartedActivity();
        MasterJobSelectActivity select = Screens.open(toSelect);

        Screens.await(select, "家政保洁");
        View row = (View) TestServer.findText(select.getWindow().getDecorView(), "家政保洁").getParent();
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle();
        select.findViewById(R.id.tv_next).performClick();
        Intent toQuery = shadowOf(select).getNextStartedActivity();
        MasterJobSelectQueryActivity query = Screens.open(toQuery);
        query.findViewById(R.id.btn_query_submit).performClick();
        Screens.awaitToast("确认成功");
        assertEquals("1", server.store().find("members", "memberId", "1").get("professions").getAsString());

        shadowOf(select).receiveResult(toQuery, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        shadowOf(mine).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.await(mine, "家政保洁");

        SkillServicePublishActivity.launchPublish(mine);
        assertEquals(SkillServicePublishActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
