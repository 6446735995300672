/*
 * Builds one row per entry of TYPE_TITLES, each opening MsgInfoActivity with its index as msgType.
 * On every resume with a logged-in user it requests the per-type counts and latest messages and
 * writes them into the rows kept in typeViews. The static start opens IMTabFragmentActivity rather
 * than this fragment.
 */
package com.welralio.yuebei.activity.mime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.mime.PushMsgTypeEntity;
import com.welralio.yuebei.fragment.BaseFragment;

import java.util.HashMap;

/**
 * 通知: 按消息类型(管理员、商城订单、拼团订单、达人订单、留言)列出未读数和最新一条消息, 点击进入该类消息列表
 */
public class PushMsgActivity extends BaseFragment {

    /**
     * The order fixes each row's index: it is the msgType sent on click and the index bindType
     * uses for that type's data.
     */
    private static final String[] TYPE_TITLES = {"管理员", "商城订单", "拼团订单", "达人订单", "留言"};

    @Bind(R.id.ll_pushmsg)
    LinearLayout ll_pushmsg;

    /**
     * Keeps rows by index so the asynchronous response can update them.
     */
    private final View[] typeViews = new View[TYPE_TITLES.length];

    public static PushMsgActivity newInstance() {
        return new PushMsgActivity();
    }

    /**
     * 打开"我的消息"页面(消息 / 通知)
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IMTabFragmentActivity.class));
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_push_msg;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // Clearing first keeps a repeated initViews from duplicating rows.
        ll_pushmsg.removeAllViews();
        for (int i = 0; i < TYPE_TITLES.length; i++) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_push_msg_type, ll_pushmsg, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText(TYPE_TITLES[i]);
            // Row 2, for example, sends msgType "2".
            final String msgType = String.valueOf(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MsgInfoActivity.class);
                    intent.putExtra("msgType", msgType);
                    startActivity(intent);
                }
            });
            ll_pushmsg.addView(item);
            typeViews[i] = item;
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a login no request is made and rows keep what they show.
        if (LoginManager.getInstance().isLoggedIn()) {
            loadMessageTypes();
        }
    }

    private void loadMessageTypes() {
        // No parameters are sent; getTargetDataClass tells the response which class to parse into.
        ApiClient.request(ApiRequestCode.requestCategoryMessageAppList, new HashMap<String, String>(), new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return PushMsgTypeEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                PushMsgTypeEntity entity = (PushMsgTypeEntity) response.getTarget();
                // The reply can arrive after the view is gone; then, or when nothing was parsed,
                // nothing is updated.
                if (!isViewCreated() || entity == null) {
                    return;
                }
                bindType(0, entity.getSystemMessageCount(), entity.getSystemLatestNews());
                bindType(1, entity.getMenuMessageCount(), entity.getMenuLatestNews());
                bindType(2, entity.getGroupOrderMessageCount(), entity.getGroupOrderLatestNews());
                bindType(3, entity.getTalentOrderMessageCount(), entity.getTalentOrderLatestNews());
                bindType(4, entity.getLeaveMessageInteractiveMessageCount(), entity.getLeaveMessageInteractiveLatestNews());
            }
        });
    }

    private void bindType(int index, String count, String latestNews) {
        View item = typeViews[index];
        // Null when initViews has not yet created the row.
        if (item == null) {
            return;
        }
        ((TextView) item.findViewById(R.id.tv_content)).setText(latestNews == null ? "" : latestNews);
        TextView countView = (TextView) item.findViewById(R.id.tv_count);
        // A null, empty or "0" count hides the badge; "12" shows 12.
        boolean hasUnread = !TextUtils.isEmpty(count) && !"0".equals(count);
        countView.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        countView.setText(hasUnread ? count : "");
    }
}
