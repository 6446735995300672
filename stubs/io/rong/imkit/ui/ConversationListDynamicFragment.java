/**
 * Stand-in for RongCloud IMKit's ConversationListDynamicFragment (not served by any registry): the
 * conversation list. With no RongCloud server there are no conversations, so the list is empty.
 */
package io.rong.imkit.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ConversationListDynamicFragment extends Fragment {

    public static ConversationListDynamicFragment newInstance() {
        return new ConversationListDynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }
}
