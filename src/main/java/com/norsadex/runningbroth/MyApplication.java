/*
 * Sets up the SDKs at process start: SdkManager is installed in attachBaseContext, before onCreate
 * runs, and then FusionMain gets the application context. The instance is kept in mApplication for
 * Ed_Sdk's Dorrevik initialization.
 */
package com.norsadex.runningbroth;

import android.app.Application;
import android.content.Context;

import com.isdk.common.framework.api.SdkManager;
import com.isdkiapfusion.FusionMain;

public class MyApplication extends Application
{

    protected static Application mApplication;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // 安装SdkManager
        SdkManager.install(base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // 用Application的上下文初始化FusionMain
        FusionMain.getInstance().initApplication(getApplicationContext());

        mApplication = this;
    }

}
