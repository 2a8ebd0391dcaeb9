/*
 * Exposes the channel's extra functions through numeric function types and reports the logged-in
 * user's real-name and age status. SdkAdapter's login callback stores the verified flag and age in
 * this singleton. getVerifiedInfo later reads them, builds a JSON result for an optional callback,
 * writes them onto the current user info and passes that user to Extend's plugin call. All three
 * call methods route type 105 to getVerifiedInfo, but only callFunction also handles 103 and 104
 * for the floating window.
 */
package com.quicksdk.apiadapter.xiaoyao;

import android.app.Activity;
import android.util.Log;

import com.lorretra.xysdk.XYSDK;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * Copied from ActivityAdapter.TAG when the singleton is built, so later changes to TAG are not
     * seen here.
     */
    private String tag;

    private boolean realNameChannel;

    private int ageChannel;

    public ExtendAdapter() {
        this.tag = ActivityAdapter.TAG;
    }

    private static class AdapterHolder {
        
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * Called from the login callback in SdkAdapter. Before the first login, realNameChannel stays
     * false and ageChannel stays 0.
     */
    public void setRealNameChannel(boolean realNameChannel) {
        this.realNameChannel = realNameChannel;
        Log.d(tag, "realNameChannel=======" + realNameChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(tag, "ageChannel=======" + ageChannel);
    }

    @Override
    public String callFunction(final Activity context, int funcType) {
        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        // 103 shows and 104 hides the floating window; handled and unknown types alike return an
        // empty string.
        switch (funcType) {
            case 103:
                XYSDK.showFloatWindow(context);
                break;
            case 105:
            	getVerifiedInfo(context,null);
                break;
            case 104:
                XYSDK.hideFloatWindow(context);
                break;
            default:
                break;
        }
        return "";
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        Log.d(tag, "isSupportedFunc");
        // Kept in step with callFunction's switch: 103, 104 and 105 return true, any other value
        // false.
        switch (funcType) {
            case 103:
                return true;
            case 105:
            	return true;
            case 104:
            	return true;
            default:
                return false;
        }
    }

    private void getVerifiedInfo(final Activity context,final BaseCallBack callBack) {
        Log.d(tag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(context));
        // Returns quietly when no user is logged in, so neither the callback nor the plugin is
        // reached before login.
        if (UserAdapter.getInstance().getUserInfo(context) == null) {
            return;
        }
        JSONObject json = new JSONObject();

        try {
            json.put("uid", UserAdapter.getInstance().getUserInfo(context).getUID());// 必填参数
            json.put("age", ageChannel);
            json.put("realName", realNameChannel);
            // resumeGame is always true and other always empty in this result, whatever the stored
            // status.
            json.put("resumeGame", true);
            json.put("other", "");
        } catch (JSONException e) {
        }
        Log.d(tag, json.toString());
        
        // A null callback, as passed by callFunction and callFunctionWithParams, just skips this
        // step; the user info is still updated below.
        if (callBack != null) {
            callBack.onSuccess(json);
        }

        UserAdapter.getInstance().getUserInfo(context).setRealName(realNameChannel ? "1" : "0");
        // Age is reduced to a bracket: a stored 25 or 18 gives "18", while 17 or the default 0
        // gives "0"; the real-name flag becomes "1" or "0".
        UserAdapter.getInstance().getUserInfo(context).setAge(ageChannel >= 18 ? "18" : "0");
        // Runs after the callback, so a callback sees the JSON before the updated user info is
        // passed on under plugin id 10086.
        Extend.getInstance()
                .callPlugin(context, 10086,
                        UserAdapter.getInstance().getUserInfo(context));
    }
    
	@Override
	public void callFunctionWithParams(Activity context, int funcType, Object... params) {
		Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		switch (funcType){
			case 105:
				getVerifiedInfo(context,null);
				break;
			default:
				break;	
		}
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity context, int funcType,BaseCallBack callback, Object... params) {
		Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
		switch (funcType){
			case 105:
				getVerifiedInfo(context,callback);
			    break;
	        default:
		        break;
		}
	}
}
