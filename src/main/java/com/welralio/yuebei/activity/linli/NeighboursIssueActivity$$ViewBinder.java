/*
 * Binds seven view fields of the issue activity to their layout views, then clears them again.
 * bind looks up each id in the source through the finder and casts the view into the matching
 * target field. unbind nulls the same seven fields, so the activity no longer holds the views
 * after unbinding.
 */
package com.welralio.yuebei.activity.linli;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.util.CommentEditText;
import com.welralio.yuebei.util.IssueEditText;
import com.welralio.yuebei.util.emoji.EmojiBorad;

/**
 * The type bound lets one binder serve the activity or any subclass, and it writes the
 * package-private fields directly because it sits in the same package.
 */
public class NeighboursIssueActivity$$ViewBinder<T extends NeighboursIssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id fails inside the finder, and the quoted field name
    // is the text it reports. The cast then gives the field's declared type, such as the custom
    // edit texts or the emoji board.
    view = finder.findRequiredView(source, R.id.tv_input, "field 'tvInput'");
    target.tvInput = finder.castView(view, R.id.tv_input, "field 'tvInput'");
    view = finder.findRequiredView(source, R.id.tv_input2, "field 'tvInput2'");
    target.tvInput2 = finder.castView(view, R.id.tv_input2, "field 'tvInput2'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.umeng_comm_emoji, "field 'umengCommEmoji'");
    target.umengCommEmoji = finder.castView(view, R.id.umeng_comm_emoji, "field 'umengCommEmoji'");
    view = finder.findRequiredView(source, R.id.umeng_comm_emojiview, "field 'umengCommEmojiview'");
    target.umengCommEmojiview = finder.castView(view, R.id.umeng_comm_emojiview, "field 'umengCommEmojiview'");
    view = finder.findRequiredView(source, R.id.comment_edit_layout, "field 'mCommentLayout'");
    target.mCommentLayout = finder.castView(view, R.id.comment_edit_layout, "field 'mCommentLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. A field added to bind needs a
   * matching null here.
   */
  @Override public void unbind(T target) {
    target.tvInput = null;
    target.tvInput2 = null;
    target.noScrollgridview = null;
    target.umengCommEmoji = null;
    target.umengCommEmojiview = null;
    target.mCommentLayout = null;
    target.rootView = null;
  }
}
