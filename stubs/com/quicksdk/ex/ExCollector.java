// Stand-in for the host framework's error reporter: it logs instead of uploading.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

    public static void reportError(Throwable ex, ExNode node) {
        Log.e("ExCollector", "error in " + node, ex);
    }
}
