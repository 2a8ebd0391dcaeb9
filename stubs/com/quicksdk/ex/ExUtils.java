// Stand-in for the host framework's error printer: it logs.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {

    public static void printThrowableInfo(Throwable ex) {
        Log.e("ExUtils", String.valueOf(ex), ex);
    }
}
