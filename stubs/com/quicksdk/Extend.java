// Stand-in for the host framework's plug-in dispatcher: it only logs what it was handed.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int pluginType, Object... params) {
        Log.d("Extend", "callPlugin " + pluginType + " " + Arrays.toString(params));
    }
}
