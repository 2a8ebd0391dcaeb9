/*
 * Starts the channel SDK, turns its init, login and logout callbacks into QuickSDK notifier and
 * UserAdapter calls, and handles exit. init must come first. It stores the activity and registers,
 * in one XYSDK.initSDK call, the init listener and the login/logout listener, using the app id and
 * secret from AppConfig. On a successful login it works out the user's age from the birthday and
 * stores the real-name flag and age in ExtendAdapter. It then reports the login to UserAdapter
 * with a token built from the sign and timestamp. Logout clears the floating window flag that
 * ActivityAdapter and exit check.
 */
package com.quicksdk.apiadapter.xiaoyao;

import android.app.Activity;
import android.util.Log;

import com.lorretra.xysdk.GameParamInfo;
import com.lorretra.xysdk.GameUserInfo;
import com.lorretra.xysdk.InitCallbackListener;
import com.lorretra.xysdk.LoginCallbackListener;
import com.lorretra.xysdk.XYSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Set in init and used by the login callback, which receives no activity of its own.
     */
    private Activity mActivity;
    /**
     * Copies ActivityAdapter.TAG once, when the singleton is constructed.
     */
    private String tag;
    private boolean channelHasExitDialog = false; //渠道是否有退出弹出框，若无，则游戏需要在exit方法中自行弹出

    public SdkAdapter() {
        this.tag = ActivityAdapter.TAG;
    }

    @Override
    public void init(final Activity context) {
        Log.d(tag, "init");
        try {
            mActivity = context;

            GameParamInfo gameParamInfo = new GameParamInfo();
            gameParamInfo.setAppid(AppConfig.getInstance().getConfigValue("channel_app_id"));
            gameParamInfo.setAppsecret(AppConfig.getInstance().getConfigValue("channel_app_secret"));
            XYSDK.initSDK(context, gameParamInfo, new InitCallbackListener() {

                @Override
                public void onSDKInitFinished(int resultCode, String resultMsg) {
                    // Only 200 counts as success; any other code passes the channel's message to
                    // initFailed.
                    if (resultCode == 200){
                        SdkAdapter.this.initSuccess();
                    } else {
                        SdkAdapter.this.initFailed(resultMsg);
                    }
                }
            }, new LoginCallbackListener() {

                @Override
                public void onLogin(int resultCode, GameUserInfo gameUserInfo) {

                    // A 200 code with a null user is also treated as a failed login.
                    if (resultCode == 200 && gameUserInfo != null) {
                        
                        boolean realName = gameUserInfo.isAuthenticated();
                        String birthday = gameUserInfo.getBirthday();
                        Log.d(tag, "authenticated====" + realName);
                        Log.d(tag, "birthday====" + birthday);
                        // The token takes query-string form, e.g. "sign=abc&timestamp=123".
                        String strToken = "sign=" + gameUserInfo.getSign() + "&timestamp=" + gameUserInfo.getTimestamp();
                        Log.d(tag, "gameUserInfo.getUsername()====" + gameUserInfo.getUsername());
                        
                        
                        // Stays 0 when the birthday is missing or cannot be parsed, so
                        // ExtendAdapter's age bracket then comes out as "0".
                        int ageValue = 0;
                        try {
                            ageValue = AgeUtils.getAgeFromBirthTime(birthday);
                            
                        } catch (Exception e) {
                        }
                        // Stored before loginSuccess so that anything triggered by the login
                        // already sees this user's status.
                        ExtendAdapter.getInstance().setRealNameChannel(realName);
                        ExtendAdapter.getInstance().setAgeChannel(ageValue);
                        
                        
                        // The username is passed as both the uid and the user name.
                        UserAdapter.getInstance().loginSuccess(mActivity, gameUserInfo.getUsername(), gameUserInfo.getUsername(), strToken);
                    } else {
                        UserAdapter.getInstance().loginFailed("登陆失败");
                    }
                    
                }

                @Override
                public void onLogout(int resCode, String resContent) {
                    Log.d(tag, "init resCode = " + resCode + ",resContent = " + resContent);
                    // Clearing the flag stops ActivityAdapter from showing or hiding the floating
                    // window until UserAdapter sets it again.
                    if(resCode == 200) {
                        UserAdapter.getInstance().setFloatWindowServiceCreated(false);
                        UserAdapter.getInstance().logoutSuccess();
                    } else {
                        UserAdapter.getInstance().logoutFailed(resContent);
                    }
                }
            });
            
           

        } catch (Exception ex) {
            // Only exceptions thrown while starting init land here; result codes arrive through
            // the init listener instead.
            ExCollector.reportError(ex, ExNode.INIT);
            initFailed(ex);
        }
       
    }

    @Override
    public void exit(final Activity context) {
        Log.d(tag, "exit");
        try {
            // The floating window is cancelled only when its service was created.
            if(UserAdapter.getInstance().isFloatWindowServiceCreated()) {
                XYSDK.cancelFloatWindow(context);
            }
            XYSDK.exitSDK(context);
            // Success is reported as soon as exitSDK returns, without waiting for any channel
            // callback.
            exitSuccess();
            
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.EXIT);
            exitFailed(ex);
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return channelHasExitDialog;// 接入这个渠道  退出的时候是否需要客户自己去弹框   默认值为false
    }

    @Override
    public String getSdkSubVersion() {
            
        return "17";
    }

    @Override
    public String getChannelSdkVersion() {
        return "5.71";
    }

    @Override
    public void checkUpdate(Activity context) {
    	
    }

    public void initSuccess() {
        Log.d(tag, "init success");
        // Each notifier call here and below is skipped when the game has not registered that
        // notifier.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(Throwable ex) {
        Log.e(tag, "init failed");
        ExUtils.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // The exception's message becomes the failure text, with an empty second argument.
            QuickSDK.getInstance().getInitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void initFailed(String content) {
        Log.d(tag, "init failed " + content);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // A null message is sent as an empty string.
            QuickSDK.getInstance().getInitNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void exitSuccess() {
        Log.d(tag, "exit success");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(Throwable ex) {
        Log.e(tag, "exit failed");
        ExUtils.printThrowableInfo(ex);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // Uses the exception's message as the failure text, as initFailed does for init.
            QuickSDK.getInstance().getExitNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void exitFailed(String content) {
        Log.d(tag, "exit failed " + content);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(content, "");
        }
    }

    /**
     * Holder class, so the singleton is created on the first getInstance call.
     */
    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
