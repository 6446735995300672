/*
 * Shows one comment in a neighbour thread. render reads a CommentsList and fills in the name,
 * avatar, role flag, sex icon, content and a formatted time, and makes the avatar open that
 * member's service list. Null content leaves the row untouched.
 */
package com.welralio.yuebei.renderer.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.entity.linli.CommentsList;
import com.welralio.yuebei.util.TimeFormatter;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class NeighbourDetailRenderer extends ListItemRenderer {
    @Bind(R.id.item_image_protrait)
    SimpleDraweeView itemImageProtrait;
    @Bind(R.id.item_tv_name)
    TextView itemTvName;
    @Bind(R.id.item_image_sex)
    ImageView itemImageSex;
    @Bind(R.id.item_tv_flag)
    ImageView itemTvFlag;
    @Bind(R.id.item_tv_time)
    TextView itemTvTime;
    @Bind(R.id.item_tv_content)
    MyEmojiTextView itemTvContent;
    @Bind(R.id.forward_image_gv_layout)
    RelativeLayout forwardImageGvLayout;
    @Bind(R.id.neighbours_list_item)
    RelativeLayout neighboursListItem;


    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_comment_list_item;
    }

    @Override
    public void render() {
        final CommentsList comment = (CommentsList) getContent();
        if (comment != null) {
            itemTvName.setText(comment.getMemberName());
            ImageLoader.load(comment.getIconUrl(), itemImageProtrait);
            // A new listener is set on every render and captures this comment, so a reused row
            // opens the member of the comment it now shows; the member id is passed as a string.
            itemImageProtrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceListActivity.start(itemTvName.getContext(), String.valueOf(comment.getMemberId()));
                }
            });
            // Only category 1 sets the talent flag; for other categories the flag keeps whatever
            // image it already had.
            if (1 == comment.getMemberCategory()) {
                itemTvFlag.setImageResource(R.mipmap.flag_role_type_talent);
            }
            // Sex 0 picks the male icon and any other value picks the female icon.
            if (comment.getMemberSex() == 0) {
                itemImageSex.setImageResource(R.mipmap.male);
            } else {
                itemImageSex.setImageResource(R.mipmap.female);
            }
            itemTvContent.setText(comment.getCommentsContent());
            itemTvTime.setText(TimeFormatter.format(comment.getCreateTime()));
        }
    }

}
