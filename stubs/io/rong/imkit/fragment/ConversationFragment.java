/**
 * Stand-in for RongCloud IMKit's ConversationFragment (not served by any registry): the conversation
 * that its uri names (rong://<package>/conversation/<type>?targetId=<member>). It shows the connected
 * member's messages with that member, oldest first, each under its sender's name, scrolled to the newest,
 * marks them read, and sends the text typed in its input box.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.TextRowAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Builds its message list and a plain text input bar in code, where IMKit's fragment inflates its
 * own layout with voice, emoji and plugin inputs; only text can be typed and sent here.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private final TextRowAdapter<Message> adapter = new TextRowAdapter<Message>() {
        @Override
        protected String[] lines(Message message) {
            // Every message's content is cast to TextMessage; IMKit instead draws each registered
            // message type through that type's own provider.
            return new String[]{RongIM.getUserName(message.getSenderUserId()), ((TextMessage) message.getContent()).getContent()};
        }
    };

    /** Names the conversation to show. */
    public void setUri(Uri uri) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("uri", uri);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getArguments().getParcelable("uri");
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase());
        targetId = uri.getQueryParameter("targetId");
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text));
                    input.setText("");
                    refresh();
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.watch(adapter, true);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.watch(adapter, false);
        super.onPause();
    }

    private void refresh() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        adapter.items.clear();
        adapter.items.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        adapter.notifyDataSetChanged();
    }
}
