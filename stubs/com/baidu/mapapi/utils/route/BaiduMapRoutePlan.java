/** Stand-in for Baidu Map SDK's BaiduMapRoutePlan (not served by any registry): opens a driving route in the Baidu Map app by its "baidumap://" uri. */
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        if (option == null || option.endPoint == null) {
            return false;
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (option.startPoint != null) {
            uri.append("origin=latlng:").append(option.startPoint.latitude).append(",").append(option.startPoint.longitude)
                    .append("|name:").append(Uri.encode("起点")).append("&");
        }
        uri.append("destination=latlng:").append(option.endPoint.latitude).append(",").append(option.endPoint.longitude)
                .append("|name:").append(Uri.encode(option.endName == null ? "终点" : option.endName))
                .append("&mode=driving&src=").append(context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
