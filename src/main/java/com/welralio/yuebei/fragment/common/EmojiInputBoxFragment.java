/*
 * Hosts a KJChatKeyboard emoji input box inside a fragment. onCreateView binds the ButterKnife
 * fields to the view the base class built. initViews supplies the face category list and hides the
 * extra button. initEvents hands operationListener to the keyboard, so the host must set that
 * field before initEvents runs. onResume hides the soft keyboard each time the fragment returns,
 * and onDestroyView releases the bindings.
 */
package com.welralio.yuebei.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.chat.OnOperationListener;
import org.kymjs.chat.widget.KJChatKeyboard;

public class EmojiInputBoxFragment extends BaseFragment {

    /**
     * Package-visible so the host can assign it directly; it is read only in initEvents, so a
     * value assigned after that never reaches the keyboard.
     */
    OnOperationListener operationListener;
    @Bind(R.id.fl_input_container)
    FrameLayout flInputContainer;
    @Bind(R.id.emoji_input_box)
    KJChatKeyboard emojiInputBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView=super.onCreateView(inflater,container,savedInstanceState);
        // Binds against the content view the base class returned, rather than inflating a second
        // copy.
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls both view fields, which is why onResume checks
        // emojiInputBox for null.
        ButterKnife.unbind(this);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_emoji_input_box;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        // Only non-hidden entries are collected, as absolute paths; when the path is not a
        // directory the keyboard receives an empty list.
        List<String> faceCategories = new ArrayList<>();
        File file = new File("");
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                if (!f.isHidden()) faceCategories.add(f.getAbsolutePath());
            }
        }
        emojiInputBox.setFaceData(faceCategories);
        emojiInputBox.setBtnMoreVisibility(View.GONE);
    }

    @Override
    public void initEvents() {
        emojiInputBox.setOnOperationListener(operationListener);
    }

    @Override
    public void setupData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume after onDestroyView has unbound the fields.
        if (emojiInputBox != null) {
            emojiInputBox.hideKeyboard(context);
        }
    }
}
