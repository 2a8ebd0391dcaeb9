/*
 * Bridges the host framework's user calls to the channel SDK. login and logout only start the
 * channel's flow; the outcome is reported separately through loginSuccess, loginFailed,
 * logoutSuccess or logoutFailed. Those methods update the stored UserInfo and float-window flag,
 * then forward to the host's notifiers. One shared instance comes from getInstance, so this state
 * persists across activities.
 */
package com.quicksdk.apiadapter.xiaoyao;

import android.app.Activity;
import android.util.Log;

import com.lorretra.xysdk.XYSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.UserInfo;

/**
 * Starts the channel's sign-in and sign-out, and keeps the signed-in user. The results come back
 * through the LoginCallbackListener that SdkAdapter.init registered.
 */
public class UserAdapter implements IUserAdapter {

    private String tag;

    /**
     * Null until loginSuccess and set back to null by logoutSuccess. loginFailed and logoutFailed
     * leave it unchanged.
     */
    private UserInfo userInfo;

    /**
     * This class only ever sets it to true, in loginSuccess. Clearing it is left to callers of
     * setFloatWindowServiceCreated.
     */
    private boolean floatWindowServiceCreated;

    public UserAdapter() {
        this.tag = ActivityAdapter.TAG;
    }

    @Override
    public void login(Activity context) {
        Log.d(tag, "login");
        XYSDK.login(context);
    }

    @Override
    public void logout(Activity context) {
        Log.d(tag, "logout");
        XYSDK.logout(context);
    }

    @Override
    public UserInfo getUserInfo(Activity context) {
        // Returns the stored object itself, or null when nobody is signed in. Fields that other
        // code sets on it later are visible to every caller.
        return userInfo;
    }

    /**
     * Replaces any earlier user without signing that user out. The notifier runs only after the
     * user and flag are stored, so a host that calls getUserInfo inside onSuccess already sees the
     * new user.
     */
    public void loginSuccess(Activity context, String uid, String userName, String token) {
        Log.d(tag, "login success " + uid);
        UserInfo info = new UserInfo();
        info.setUID(uid);
        info.setUserName(userName);
        info.setToken(token);
        this.userInfo = info;
        // The channel opens its float window once a user signs in.
        setFloatWindowServiceCreated(true);
        // A missing notifier is skipped silently, but the stored user and flag have still changed.
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(info);
        }
    }

    public void loginFailed(String content) {
        Log.d(tag, "login failed " + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // The trace argument is always empty here; only the channel's text is passed on.
            QuickSDK.getInstance().getLoginNotifier().onFailed(content, "");
        }
    }

    public void logoutSuccess() {
        Log.d(tag, "logout success");
        // Cleared before notifying, so getUserInfo returns null inside the host's onSuccess.
        this.userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(String content) {
        Log.d(tag, "logout failed " + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content, "");
        }
    }

    public void setFloatWindowServiceCreated(boolean floatWindowServiceCreated) {
        this.floatWindowServiceCreated = floatWindowServiceCreated;
    }

    public boolean isFloatWindowServiceCreated() {
        return floatWindowServiceCreated;
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so every caller gets
     * the same instance.
     */
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
