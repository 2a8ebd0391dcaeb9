// Stand-in for the channel SDK's sign-in and sign-out listener.
package com.lorretra.xysdk;

public interface LoginCallbackListener {

    void onLogin(int resultCode, GameUserInfo gameUserInfo);

    void onLogout(int resCode, String resContent);
}
