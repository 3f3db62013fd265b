// Stand-in for the fusion billing SDK's SdkManager, which can't be had here: install only logs
// the context that it is given, since there is no SDK framework to install.
package com.isdk.common.framework.api;

import android.content.Context;
import android.util.Log;

public class SdkManager
{

    public static void install(Context base)
    {
        Log.i("SdkManager", "installed for " + base.getPackageName());
    }

}
