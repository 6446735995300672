/*
 * Handles taps inside the RongIM chat screen. Portrait taps open either RongIM's public-service
 * profile or this app's service list. Message taps are routed by content type to a real-time
 * location sharing flow, RongIM's location screen or its photo viewer. Returning true tells RongIM
 * the click was consumed and its default handling is skipped, while false lets the default run.
 * The two private helpers start or join location sharing through RongIMClient, then open the
 * sharing screen with the conversation type and target id as extras.
 */
package com.welralio.yuebei.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welralio.yuebei.activity.master.ServiceListActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.ui.PhotoActivity;
import io.rong.imkit.ui.RealTimeLocationActivity;
import io.rong.imkit.ui.SOSOLocationActivity;
import io.rong.imkit.widget.AlterDialogFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.location.message.RealTimeLocationStartMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentMessage;

public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {

    /**
     * 当点击用户头像后执行。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
        // A null user causes no navigation, but the method still returns true, so RongIM's default
        // portrait handling never runs.
        if(user != null){
            // Both kinds of public-service conversation get RongIM's profile page. Every other
            // conversation type, such as private or group, goes to the app's service list for the
            // tapped user id.
            if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE) || conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
                RongIM.getInstance().startPublicServiceProfile(context, conversationType, user.getUserId());
            }else {
                ServiceListActivity.start(context, user.getUserId());
            }
        }

        return true;
    }

    /**
     * 当长按用户头像后执行。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
        // Returning true consumes long presses with no action, which suppresses RongIM's default
        // behaviour.
        return true;
    }

    /**
     * 当点击消息时执行。
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑，则返回 true， 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageClick(final Context context, View view, final Message message) {

        // Stays false for content types that have no working branch, including rich content and
        // the public-service message types, so RongIM applies its own behaviour to them.
        boolean ret = false;

        if (message.getContent() instanceof RealTimeLocationStartMessage) {

            // State is read for this conversation's type and target id. Only an incoming
            // invitation shows the join dialog; other states fall through with no action.
            RealTimeLocationConstant.RealTimeLocationStatus status = RongIMClient.getInstance().getRealTimeLocationCurrentState(message.getConversationType(),message.getTargetId());

            if (status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING) {

                // Dialog with an empty title, the message "加入位置共享", a cancel button and a join
                // button.
                final AlterDialogFragment alterDialogFragment = AlterDialogFragment.newInstance("", "加入位置共享", "取消", "加入");

                alterDialogFragment.setOnAlterDialogBtnListener(new AlterDialogFragment.AlterDialogBtnListener() {
                    @Override
                    public void onDialogPositiveClick(AlterDialogFragment dialogFragment) {

                        // State is read again at click time because it may have changed while the
                        // dialog was open. If sharing has ended (null or idle) a new session is
                        // started; otherwise the existing one is joined.
                        RealTimeLocationConstant.RealTimeLocationStatus status = RongIMClient.getInstance().getRealTimeLocationCurrentState(message.getConversationType(),message.getTargetId());

                        if (status == null || status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE) {

                            startRealTimeLocation(context, message.getConversationType(), message.getTargetId());

                        } else {
                            joinRealTimeLocation(context, message.getConversationType(), message.getTargetId());
                        }
                    }

                    @Override
                    public void onDialogNegativeClick(AlterDialogFragment dialogFragment) {

                        alterDialogFragment.dismiss();

                    }
                });

                // The context must be a FragmentActivity for this cast to succeed, because the
                // dialog is attached to its support fragment manager.
                alterDialogFragment.show(((FragmentActivity)context).getSupportFragmentManager());


            } else if (status == null || status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_OUTGOING) {

            } else if (status == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_CONNECTED) {

            }

            // A real-time location start message is reported as handled in every state, so RongIM
            // never applies its default to it.
            ret = true;

        } else if (message.getContent() instanceof LocationMessage) {
            // The location content is passed as the "location" extra to RongIM's location
            // activity. FLAG_ACTIVITY_NEW_TASK allows the launch from a context that is not an
            // activity.
            Intent intent = new Intent(context, SOSOLocationActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ret = true;
        } else if (message.getContent() instanceof RichContentMessage) {

        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();

            Intent intent = new Intent(context, PhotoActivity.class);

            intent.putExtra("message", message);

            // The local URI is preferred when one is set; otherwise the remote URI is used as the
            // "photo" extra.
            if(imageMessage.getLocalUri()==null){
                intent.putExtra("photo", imageMessage.getRemoteUri());
            }else{
                intent.putExtra("photo", imageMessage.getLocalUri());
            }
            // The thumbnail extra is added only when the message has a thumbnail URI.
            if (imageMessage.getThumUri() != null)
                intent.putExtra("thumbnail", imageMessage.getThumUri());

            context.startActivity(intent);
            ret = true;
        } else if (message.getContent() instanceof PublicServiceMultiRichContentMessage) {

        } else if (message.getContent() instanceof PublicServiceRichContentMessage) {

        }

        return ret;
    }


    /**
     * Joins the existing sharing session before opening the sharing screen. The conversation type
     * travels as its int value, so the receiving activity reads a primitive extra.
     */
    private void joinRealTimeLocation(Context context, Conversation.ConversationType conversationType, String targetId) {
        RongIMClient.getInstance().joinRealTimeLocation(conversationType,targetId);
        Intent intent = new Intent((FragmentActivity) context, RealTimeLocationActivity.class);
        intent.putExtra("conversationType", conversationType.getValue());
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    /**
     * Starts a new sharing session rather than joining one, then opens the same screen with the
     * same extras as joinRealTimeLocation.
     */
    private void startRealTimeLocation(Context context, Conversation.ConversationType conversationType, String targetId) {
        RongIMClient.getInstance().startRealTimeLocation(conversationType,targetId);
        Intent intent = new Intent((FragmentActivity) context, RealTimeLocationActivity.class);
        intent.putExtra("conversationType", conversationType.getValue());
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
                // Returning false leaves message long presses to RongIM.
                return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        // Returning false leaves link taps to RongIM.
        return false;
    }

}
