// Stand-in for the host framework's extension-function adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {

    String callFunction(Activity context, int funcType);

    boolean isFunctionSupported(int funcType);

    void callFunctionWithParams(Activity context, int funcType, Object... params);

    void callFunctionWithParamsCallBack(Activity context, int funcType, BaseCallBack callback, Object... params);
}
