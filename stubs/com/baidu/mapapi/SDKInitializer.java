// Stand-in for the Baidu map SDK, which no registry here serves: the SDK set-up call;
// the stand-in has nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
