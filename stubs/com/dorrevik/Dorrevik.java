// Stand-in for the Dorrevik billing platform, which can't be had here. There is no billing service
// behind it: init keeps the one instance that getInstance answers, and every payment fails unpaid.
package com.dorrevik;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.dorrevik.data.to.PayTo;

public class Dorrevik
{

    private static Dorrevik sInstance;

    public static void init(Application application, String appId, String appKey, String merchantId)
    {
        Log.i("Dorrevik", "init " + application.getPackageName() + " app " + appId + " merchant " + merchantId);
        sInstance = new Dorrevik();
    }

    public static Dorrevik getInstance()
    {
        return sInstance;
    }

    public void pay(Activity activity, PayTo payTo, OnPayResultListener listener)
    {
        listener.payFailed(payTo, "order " + payTo.getTransNo() + " (" + payTo.getDcnPayCode()
                + ") not paid: no Dorrevik billing service");
    }

}
