/*
 * Listener for user-info loads: start, success with a cached flag, or error.
 */
package com.welralio.yuebei.session;

import com.welralio.yuebei.entity.common.UserInfoEntity;

public interface UserInfoCallback {
    void onLoadStart();

    void onLoadSuccess(UserInfoEntity userInfo, boolean isCached);

    void onLoadError(String message);
}
