/*
 * ButterKnife view binder for EmojiInputBoxFragment. bind finds the input container FrameLayout
 * and the KJChatKeyboard by id and stores them with explicit cast types, and unbind sets both
 * fields back to null.
 */
package com.welralio.yuebei.fragment.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

import org.kymjs.chat.widget.KJChatKeyboard;

public class EmojiInputBoxFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.common.EmojiInputBoxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_input_container, "field 'flInputContainer'");
    target.flInputContainer = finder.<FrameLayout>castView(view, R.id.fl_input_container, "field 'flInputContainer'");
    view = finder.findRequiredView(source, R.id.emoji_input_box, "field 'emojiInputBox'");
    target.emojiInputBox = finder.<KJChatKeyboard>castView(view, R.id.emoji_input_box, "field 'emojiInputBox'");
  }

  @Override public void unbind(T target) {
    target.flInputContainer = null;
    target.emojiInputBox = null;
  }
}
