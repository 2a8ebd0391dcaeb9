// Stand-in for the host framework's callback type that extension functions answer through.
package com.quicksdk;

import org.json.JSONObject;

public interface BaseCallBack {

    void onSuccess(JSONObject result);
}
