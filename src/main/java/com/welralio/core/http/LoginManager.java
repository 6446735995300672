/*
 * Keeps the current session id, secret key and anonymous flag in memory and mirrors them to Prefs,
 * so a restart restores the last saved session. The three-argument setSession is the single
 * writer, and the save, clear and logout paths all go through it. A separate in-memory set of URLs
 * makes getSession return null for those addresses. State is guarded by the singleton's monitor.
 */
package com.welralio.core.http;

import com.pixplicity.easyprefs.library.Prefs;
import com.welralio.core.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 会话管理: 保存服务器下发的会话ID(session)和会话密钥(key), 本地持久化.
 * <p/>
 * 会话分两种: 游客会话(登出或会话超时后由登出接口下发)和登录会话(登录成功后下发).
 * 请求时session放在请求JSON里, key用于加密请求数据和解密响应数据.
 */
public class LoginManager {

    private static final String PREFS_SESSION = "login_manager_session";
    private static final String PREFS_SECRET_KEY = "login_manager_secret_key";
    private static final String PREFS_ANONYMOUS = "login_manager_anonymous";

    /**
     * Created on first getInstance call under the class lock, so there is only one instance per
     * process.
     */
    private static LoginManager instance;

    private String session;
    private String secretKey;
    /**
     * Overwritten at construction by the saved value, which itself defaults to true when nothing
     * was saved.
     */
    private boolean anonymous = true;

    /**
     * 不携带会话的接口地址(匿名接口: 获取验证码, 登录)
     */
    private final Set<String> anonymousUrls = new HashSet<String>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private LoginManager() {
        // Restores the state saved by the last three-argument setSession.
        session = Prefs.getString(PREFS_SESSION, null);
        secretKey = Prefs.getString(PREFS_SECRET_KEY, null);
        anonymous = Prefs.getBoolean(PREFS_ANONYMOUS, true);
    }

    /**
     * 标记该接口地址为匿名接口, 请求时不携带会话
     */
    public synchronized void setSession(String url) {
        // Adds the URL to the set consulted by getSession. Adding the same URL twice has no
        // further effect.
        anonymousUrls.add(url);
    }

    /**
     * 获取请求该接口地址时携带的会话ID, 匿名接口或无会话时返回null
     */
    public synchronized String getSession(String url) {
        // Matching is by exact string equality with the URL passed in here.
        if (anonymousUrls.contains(url)) {
            return null;
        }
        return session;
    }

    /**
     * 会话密钥, 无会话时返回null
     */
    public synchronized String getSecretKey() {
        return secretKey;
    }

    /**
     * 保存服务器下发的会话
     *
     * @param session   会话ID
     * @param anonymous 是否游客会话(未登录)
     * @param key       会话密钥
     */
    public synchronized void setSession(String session, boolean anonymous, String key) {
        // Empty strings are normalised to null before being stored, so hasSession is false after
        // setSession("", false, "k").
        this.session = StringUtils.isNotEmpty(session) ? session : null;
        this.secretKey = StringUtils.isNotEmpty(key) ? key : null;
        this.anonymous = anonymous;
        Prefs.putString(PREFS_SESSION, this.session);
        Prefs.putString(PREFS_SECRET_KEY, this.secretKey);
        Prefs.putBoolean(PREFS_ANONYMOUS, anonymous);
    }

    public void saveSession(String session, boolean anonymous, String key) {
        setSession(session, anonymous, key);
    }

    /**
     * 是否已登录(持有登录会话)
     */
    public synchronized boolean isLoggedIn() {
        // Needs both a session and a non-anonymous flag: a guest session with anonymous true
        // returns false.
        return StringUtils.isNotEmpty(session) && !anonymous;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 是否持有会话(游客会话或登录会话)
     */
    public synchronized boolean hasSession() {
        return StringUtils.isNotEmpty(session);
    }

    /**
     * 清除会话
     */
    public void clearLoginState() {
        // Stores null session and key and marks the state anonymous, both in memory and in Prefs.
        setSession(null, true, null);
    }

    public void logout() {
        clearLoginState();
    }
}
