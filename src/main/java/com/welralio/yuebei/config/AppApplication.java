/*
 * Starts the app: attachBaseContext installs MultiDex, then onCreate sets up maps, logging, core
 * helpers, the Hawk store, the install channel, RongIM chat, analytics and crash reporting in a
 * fixed order. RongIM starts only in the app's own process or the io.rong.push process, as found
 * by getCurrentProcessName. Its listeners and user-info provider are set up only in the app's own
 * process. That provider answers through loadUserInfo, which fetches profile data via ApiClient
 * and feeds successful results into RongIM's cache.
 */
package com.welralio.yuebei.config;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.Logger;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.receiver.MyConversationBehaviorListener;
import com.welralio.yuebei.receiver.RongIMUtils;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.AppUtils;
import com.welralio.yuebei.util.ChannelHelper;
import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.sea_monster.resource.ResourceHandler;
import com.tencent.bugly.Bugly;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.DemoContext;
import io.rong.imkit.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imkit.provider.ContactNotificationMessageProvider;
import io.rong.imlib.ipc.RongExceptionHandler;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApplication extends MultiDexApplication {
    /**
     * Read from ChannelHelper in onCreate and later passed to TCAgent.init; it is null before that
     * step.
     */
    public static String channel;
    /**
     * Shared across the process; it stays null until other code assigns a list.
     */
    public static List<GoodsItemEntity> goodsList = null;

    /**
     * 根据一个userId获取对应的用户信息
     */
    private UserInfo loadUserInfo(String userId) {
        // The returned UserInfo is whatever DemoContext holds for userId when the method returns.
        // The response reaches RongIM only through the success callback, and an error leaves the
        // cache unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", userId);

        ApiClient.request(ApiRequestCode.requestPersonalBulletinInfo, params, new BaseHttpResponse() {

            @Override
            public Class getTargetDataClass() {
                return UserInfoEntity.class;
            }

        }, 1, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                // Builds the chat UserInfo from memberId, memberName and the parsed icon URL, so
                // later lookups of this id find it in RongIM's cache.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoEntity.getMemberId(), userInfoEntity.getMemberName(), Uri.parse(userInfoEntity.getIconUrl())));

            }
        });
        return DemoContext.getInstance().getUserInfoById(userId);
    }

    /**
     * Matches Process.myPid() against ActivityManager's running processes and returns that entry's
     * name, or null when none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }
        return processName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done before onCreate runs, so classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(AppApplication.this);
    }

    /**
     * The order matters: Hawk is built before UserManager.logoutIfExpired, and the channel is read
     * before TCAgent.init uses it. CrashHandler.init runs after the main process installs
     * RongExceptionHandler, so it saves that handler as its fallback.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        //初始化日志
        Logger.log("LinJu-TAG", true, true, 7);
        //初始化App
        App.init(this);
        AppUtils.init(this);

        //初始化本地数据仓库
        Hawk.init(getApplicationContext())
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(getApplicationContext()))
                .build();

        // Runs after the first Hawk build; the store is then built again with the Application
        // itself as context.
        UserManager.getInstance().logoutIfExpired();

        // 再次初始化本地数据仓库
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .build();

        channel = ChannelHelper.getChannel(this, "official");
        Logger.log("渠道信息：" + channel);

        /**
         * 融云初始化
         */
        if (getApplicationInfo().packageName.equals(getCurrentProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurrentProcessName(getApplicationContext()))) {

            /**
             * IMKit SDK调用第一步 初始化
             */
            RongIM.init(this);

            // Only the app's own process goes on to register events, listeners, the user-info
            // provider, the resource cache and message types; io.rong.push stops after
            // RongIM.init.
            if (getApplicationInfo().packageName.equals(getCurrentProcessName(getApplicationContext()))) {
                RongCloudEvent.init(this);
                DemoContext.init(this);

                RongIMUtils.getInstance().setConnectionStatusListener();
                RongIMUtils.getInstance().setOnReceiveMessageListener();

                RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());

                /***
                 * 设置用户信息的提供者，供RongIM调用获取用户名称和头像信息，并由IMKit缓存用户信息。
                 */
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String openId) {
                        return loadUserInfo(openId);
                    }
                }, true);

                //初始化 sea_monster 资源库
                new ResourceHandler.Builder().enableBitmapCache().setOutputSizeLimit(120).setType("app").build(this);

                // 设置融云的未捕获异常处理
                Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(this));
                // A failed registration is printed and swallowed, so the analytics and crash setup
                // below still run.
                try {
                    RongIM.registerMessageType(RichContentMessage.class);
                    RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //初始化统计
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", channel);
        // 初始化崩溃信息收集
        CrashHandler.getInstance().init(this);
        // 初始化腾讯bugly崩溃收集
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 初始化友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
    }
}
