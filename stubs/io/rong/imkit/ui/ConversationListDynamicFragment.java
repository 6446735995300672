/**
 * Stand-in for RongCloud IMKit's ConversationListDynamicFragment (not served by any registry): the
 * connected member's conversation list, the latest first, each with the other member's name (from the
 * app's user-info provider), the latest message and the unread count. A tap opens the conversation,
 * unless the app's conversation-list listener handles it.
 */
package io.rong.imkit.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.TextRowAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ConversationListDynamicFragment extends Fragment {

    private final TextRowAdapter<Conversation> adapter = new TextRowAdapter<Conversation>() {
        @Override
        protected String[] lines(Conversation conversation) {
            int unread = conversation.getUnreadMessageCount();
            // IMKit sums up every kind of message in this line, but this stub reads the latest
            // message only as a TextMessage.
            return new String[]{RongIM.getUserName(conversation.getTargetId()),
                    ((TextMessage) conversation.getLatestMessage()).getContent(), unread > 0 ? String.valueOf(unread) : null};
        }
    };

    public static ConversationListDynamicFragment newInstance() {
        return new ConversationListDynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getActivity(), view, conversation.getConversationType(), conversation.getTargetId())) {
                    RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), RongIM.getUserName(conversation.getTargetId()));
                }
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // IMKit's list updates as messages arrive, but this stub loads the conversations only on
        // resume. Between resumes, the list is redrawn only when a user's information reaches
        // RongIM's cache.
        adapter.items.clear();
        adapter.items.addAll(RongIMClient.getInstance().getConversationList());
        RongIM.watch(adapter, true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        RongIM.watch(adapter, false);
        super.onPause();
    }
}
