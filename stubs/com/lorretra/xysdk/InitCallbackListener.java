// Stand-in for the channel SDK's init listener.
package com.lorretra.xysdk;

public interface InitCallbackListener {

    void onSDKInitFinished(int resultCode, String resultMsg);
}
