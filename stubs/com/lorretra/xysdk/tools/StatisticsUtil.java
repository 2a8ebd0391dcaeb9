// Stand-in for the channel's statistics service: it logs the event instead of sending it.
package com.lorretra.xysdk.tools;

import android.content.Context;
import android.util.Log;

public class StatisticsUtil {

    public static void detailStatistics(Context context, String event, String parent) {
        Log.d("StatisticsUtil", event + " from " + parent);
    }
}
