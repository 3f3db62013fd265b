// Stand-in for the fusion billing SDK, which can't be had here. There is no billing service behind it:
// init reports the platform channel that the system property fusion.channel names (0 when unset;
// 101 is the Dorrevik platform), and every order answers unpaid.
package com.isdkiapfusion;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class FusionMain
{

    private static final FusionMain INSTANCE = new FusionMain();

    public static FusionMain getInstance()
    {
        return INSTANCE;
    }

    public void initApplication(Context context)
    {
        Log.i("FusionMain", "initApplication " + context.getPackageName());
    }

    public void init(Activity activity, String cpid, String channelId, String appid, boolean debug,
            OnFusionInitListener listener)
    {
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("cpid", cpid);
        info.put("channelId", channelId);
        info.put("appid", appid);
        listener.setOnListener(Integer.getInteger("fusion.channel", 0), info);
    }

    public void order(Activity activity, String payCode, String exData, OnPurchaseListener listener)
    {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("payCode", payCode);
        result.put("exData", exData);
        listener.setOnListener(2, result);
    }

}
