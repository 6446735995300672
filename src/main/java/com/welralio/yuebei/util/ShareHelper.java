/*
 * Builds a page URL for the given id via WebNavigator.pageUrl and sends the title, a space and
 * that URL as plain text through the system share chooser.
 */
package com.welralio.yuebei.util;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * 分享拼团活动: 用系统分享发送活动名称和活动页面链接
 */
public class ShareHelper {

    public static void share(Activity activity, String title, String groupBuyId, List<String> images) {
        String url = WebNavigator.pageUrl("groupBuy.html?id=" + groupBuyId);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
