/*
 * Holds the signed-in user's UserInfoEntity in one static field and mirrors it as JSON in Prefs
 * under "user_detail". Reads go through ensureUserDetail, which restores from Prefs only when the
 * entity lacks detail. loadUserInfo goes further and asks the server when even the restored copy
 * lacks detail. Server results and setMemberId are stored through setUserInfo, which ignores null
 * and saves at once, and logout clears LoginManager's state before calling ApiClient.logout.
 */
package com.welralio.yuebei.session;

import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.api.ResultListener;
import com.welralio.yuebei.entity.common.UserInfoEntity;

/**
 * 用户信息管理类
 *
 */
public class UserManager {
    /**
     * Static fields initialize in textual order, so this instance exists before userInfo is set; a
     * constructor that read userInfo would see null.
     */
    private static UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private static UserInfoEntity userInfo = new UserInfoEntity();

    public void fetchPersonalInfo(final HttpCallback callback) {

        ApiClient.request(ApiRequestCode.requestPersonalHomepageInfo, null, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return UserInfoEntity.class;
            }
        }, callback);
    }

    /**
     * 会话超时后重新获取会话: 取得新会话时回调onError(session), 多次失败后回调onSuccess()
     */
    public void fetchPersonalInfo(ResultListener listener) {
        // Does no fetch of its own: it clears the local login state and calls ApiClient.logout
        // with the listener.
        logout(listener);
    }

    public void loadUserInfo(final UserInfoCallback callback) {
        UserInfoEntity mUserInfo = getUserInfo();
        // When detail is present, the entity is served from memory or Prefs and reported with
        // isCached true; otherwise it is fetched and reported with isCached false.
        if (mUserInfo == null || !mUserInfo.hasDetail()) {
            if (callback != null) {
                callback.onLoadStart();
            }
            fetchPersonalInfo(new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onLoadError(errorMsg);
                    }
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    UserInfoEntity userInfo = (UserInfoEntity) response.getTarget();
                    if (userInfo != null) {
                        // Stored and saved before the callback runs, so the callback already sees
                        // the new data through getUserInfo.
                        setUserInfo(userInfo);
                        if (callback != null) {
                            callback.onLoadSuccess(userInfo, false);
                        }
                    } else if (callback != null) {
                        // A response with no parsed target counts as an error, not a success.
                        callback.onLoadError("接口返回空数据！");
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onLoadSuccess(mUserInfo, true);
            }
        }
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        if (userInfo != null) {
            com.welralio.yuebei.session.UserManager.userInfo = userInfo;
            saveUserInfo();
        }
    }

    public void logout(ResultListener listener) {
        LoginManager.getInstance().clearLoginState();
        ApiClient.logout(listener);
    }

    public void setMemberId(String memberId) {
        userInfo.setMemberId(memberId);
        // Mutates the current entity, then passes it to setUserInfo only to persist it.
        setUserInfo(userInfo);
    }

    public void refreshUserInfo(final boolean showError) {
        // Always asks the server, unlike loadUserInfo; a null target leaves the stored entity as
        // it is, and errors show a toast only when showError is set.
        ApiClient.request(
                ApiRequestCode.requestPersonalHomepageInfo,
                null,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return UserInfoEntity.class;
                    }
                },
                true,
                false,
                new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMsg) {
                        if (showError) {
                            ToastUtil.show2(errorMsg);
                        }
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        UserInfoEntity userInfo = (UserInfoEntity) response.getTarget();
                        if (userInfo != null) {
                            setUserInfo(userInfo);
                        }
                    }
                });
    }

    public UserInfoEntity getUserInfo() {
        ensureUserDetail();
        return userInfo;
    }

    public void logoutIfExpired() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            logout(null);
        }
    }

    public String getMemberId() {
        if (userInfo == null) {
            return null;
        }
        // ensureUserDetail restores only when detail is missing, so an entity with detail but no
        // memberId still returns null here.
        if (userInfo.getMemberId() == null) {
            //userInfo为空时，预防从本地cache数据恢复
            //cache数据的过程中含有大量字符串转JSONObject操作，而此类方法应该会被频繁调用，故采取此方法；但是可能实际上userInfo中的memberId确实为空
            ensureUserDetail();
        }
        return userInfo.getMemberId();
    }

    public void ensureUserDetail() {
        if (userInfo == null || !userInfo.hasDetail()) {
            restoreUserInfo();
        }
    }

    /**
     * 保存到SharedPreferences
     */
    public void saveUserInfo() {
        if (userInfo != null) {
            try {
                // Failures are printed and swallowed, so memory may then hold data that Prefs does
                // not.
                com.pixplicity.easyprefs.library.Prefs.putString("user_detail", JsonUtils.toJson2(userInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void restoreUserInfo() {
        String json = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", null);
        if (StringUtils.isNotEmpty(json)) {
            try {
                UserInfoEntity tempUserInfo = JsonUtils.fromJson(json, UserInfoEntity.class);
                // No stored JSON, a parse failure or a null result all leave the current entity in
                // place.
                if (tempUserInfo != null) {
                    userInfo = tempUserInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
