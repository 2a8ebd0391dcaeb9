// Stand-in for the channel SDK's payment listener.
package com.lorretra.xysdk;

public interface PayCallbackListener {

    void onPayFinished(int resultCode);
}
