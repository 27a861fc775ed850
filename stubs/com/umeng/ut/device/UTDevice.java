/*
 * Replacement for the analytics SDK's UTDevice class, which no registry serves under this
 * package. It hands on to the served utdid package, which makes and keeps the device id.
 */
package com.umeng.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ut.device.UTDevice.getUtdid(context);
    }
}
