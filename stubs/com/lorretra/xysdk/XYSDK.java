// Stand-in for the channel's sign-in and billing SDK: no login screen and no payment. It signs in
// the account it was given, answers every payment as unpaid unless a test's own call said
// otherwise, and keeps whether its float window shows.
package com.lorretra.xysdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class XYSDK {

    private static final String TAG = "XYSDK";

    private static LoginCallbackListener loginListener;
    private static GameUserInfo account;
    private static boolean signedIn;
    private static boolean nextPayPaid;
    private static PaymentInfo lastPayment;
    private static boolean floatWindowShown;

    /** The account that the next login signs in; null makes it fail. */
    public static void setAccount(GameUserInfo gameUserInfo) {
        account = gameUserInfo;
    }

    /** For tests only: the next payment answers 202 (completed) instead of 203 (unpaid). */
    public static void answerNextPayPaid() {
        nextPayPaid = true;
    }

    public static PaymentInfo getLastPayment() {
        return lastPayment;
    }

    public static boolean isFloatWindowShown() {
        return floatWindowShown;
    }

    public static void initSDK(Activity activity, GameParamInfo paramInfo, InitCallbackListener initListener,
            LoginCallbackListener loginCallbackListener) {
        loginListener = loginCallbackListener;
        if (TextUtils.isEmpty(paramInfo.getAppid())) {
            initListener.onSDKInitFinished(400, "appid is missing");
        } else if (TextUtils.isEmpty(paramInfo.getAppsecret())) {
            initListener.onSDKInitFinished(400, "appsecret is missing");
        } else {
            initListener.onSDKInitFinished(200, "init success");
        }
    }

    public static void login(Activity activity) {
        signedIn = account != null;
        loginListener.onLogin(signedIn ? 200 : 401, account);
    }

    public static void logout(Activity activity) {
        if (signedIn) {
            signedIn = false;
            loginListener.onLogout(200, "logout success");
        } else {
            loginListener.onLogout(402, "no account is signed in");
        }
    }

    public static void showPayView(Activity activity, PaymentInfo paymentInfo, PayCallbackListener listener) {
        lastPayment = paymentInfo;
        int resultCode = nextPayPaid ? 202 : 203;
        nextPayPaid = false;
        Log.d(TAG, "pay " + paymentInfo.getAmount() + " fen: " + resultCode);
        listener.onPayFinished(resultCode);
    }

    public static void showFloatWindow(Activity activity) {
        floatWindowShown = true;
    }

    public static void hideFloatWindow(Activity activity) {
        floatWindowShown = false;
    }

    public static void cancelFloatWindow(Activity activity) {
        floatWindowShown = false;
    }

    public static void exitSDK(Activity activity) {
        signedIn = false;
    }
}
