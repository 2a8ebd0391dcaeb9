// Stand-in for the host framework's user adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {

    void login(Activity context);

    void logout(Activity context);

    UserInfo getUserInfo(Activity context);
}
