package com.welralio.yuebei.activity.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 与某个用户的单聊会话页
 * extra: targetId 对方用户id, title 对方昵称, type 会话来源(0 买家, 1 卖家/达人, 2 个人主页),
 * serviceId 相关服务id, orderServiceId 相关订单的服务id
 */
public class ConversationActivity extends BaseActivity {

    private String targetId;
    private String title;

    public static void start(Context context, String targetId, String title, String type, String serviceId, String orderServiceId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("orderServiceId", orderServiceId);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initIntent() {
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        // opened by the IM kit (its conversation list) with rong://<package>/conversation/private?targetId=&title=
        Uri data = getIntent().getData();
        // The extras win, and the URI is consulted only when no targetId extra exists. In that
        // case the title is also taken from the URI, replacing any title extra, even with null.
        if (targetId == null && data != null) {
            targetId = data.getQueryParameter("targetId");
            title = data.getQueryParameter("title");
        }
    }

    @Override
    public void initViews() {
        // A null title is shown as an empty string.
        setTitle(title == null ? "" : title);
        setBack(true);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.name().toLowerCase())
                .appendQueryParameter("targetId", targetId).build());
        // The fragment goes into the R.id.conversation container of activity_conversation.
        getSupportFragmentManager().beginTransaction().add(R.id.conversation, fragment).commit();
    }

    @Override
    protected String statisticsPageName() {
        return "会话";
    }
}
