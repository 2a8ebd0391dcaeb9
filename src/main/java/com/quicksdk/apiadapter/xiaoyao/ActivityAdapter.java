/*
 * Routes the host activity's lifecycle calls into the XYSDK floating window and holds the shared
 * application context and log tag. onApplicationInit must run first: it stores the context that
 * getResId reads and builds TAG from the configured channel name, which the other adapters copy in
 * their constructors. onResume shows the floating window only when UserAdapter reports the window
 * service as created and a user is logged in. onPause hides it whenever the service is created.
 * The other callbacks only log or do nothing.
 */
package com.quicksdk.apiadapter.xiaoyao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.lorretra.xysdk.XYSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set in onApplicationInit and cleared in onDestroy; getResId dereferences it, so it can only
     * be used between those two calls.
     */
    private static Context mContext;

    /**
     * Empty until onApplicationInit sets it to "channel." plus the configured channel name; an
     * adapter constructed before that keeps the empty tag, because each copies the value once.
     */
    public static String TAG = "";

    /**
     * Looks up a resource id by name and type in the app's own package; Resources.getIdentifier
     * returns 0 when no such resource exists.
     */
    public static int getResId(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    //应用程序onCreate中吊用
    @Override
    public void onApplicationInit(Context context) {
        Log.d(TAG, "onApplicationInit");
        mContext = context;
        TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
    }

    @Override
    public void onCreate(Activity context) {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onStart(Activity context) {
        Log.d(TAG, "onStart");
        
    }

    @Override
    public void onResume(Activity context) {
        Log.d(TAG, "onResume");
        // Both checks are needed: SdkAdapter clears the service flag on logout, and getUserInfo
        // returns null before anyone has logged in.
        if(UserAdapter.getInstance().isFloatWindowServiceCreated()) {
            if(UserAdapter.getInstance().getUserInfo(context) != null) {
                XYSDK.showFloatWindow(context);
            }
        }
    }

    @Override
    public void onPause(Activity context) {
        Log.d(TAG, "onPause");
        if(UserAdapter.getInstance().isFloatWindowServiceCreated()) {
            XYSDK.hideFloatWindow(context);
        }
    }

    @Override
    public void onStop(Activity context) {
        Log.d(TAG, "onStop");
    }

    @Override
    public void onRestart(Activity context) {
        Log.d(TAG, "onRestart");
    }

    @Override
    public void onDestroy(Activity context) {
        Log.d(TAG, "onDestroy");
        mContext = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    /**
     * The holder is initialised on the first getInstance call, which gives lazy, thread-safe
     * creation of the single instance under Java class-initialisation rules.
     */
    private static class AdapterHolder {
        
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }
    
    
    ////////////// 不需要关心的回调 ////////////////
    @Override
    public Resources getResources() {
    
        return null;
    }
    
    @Override
    public ClassLoader getClassLoader() {
    
        return null;
    }
   
    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        
        
    }

    @Override
    public void startActivity(Intent intent) {

        
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        
        
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        
        
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        
        
    }
    
    

}
