// Stand-in for the AppLovin ad SDK, which is not rebuilt here: only what MainAct calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /**
     * Empty here; the real SDK initializes.
     */
    public static void initializeSdk(Context context){

    }
}
