// Stand-in for the channel SDK's resource lookup: a resource's id in the app's own package, 0 when
// there is none.
package com.lorretra.xysdk.tools;

import android.content.Context;

public class ResourceUtil {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
