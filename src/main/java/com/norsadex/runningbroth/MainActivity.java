/*
 * Forwards each Activity lifecycle callback to Ed_Sdk, always after the matching super call, so
 * the framework finishes its own handling of a step before Ed_Sdk sees it. Every forward passes
 * the activity itself, except onNewIntent, which passes only the new intent.
 */
package com.norsadex.runningbroth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Ed_Sdk.onCreate(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Ed_Sdk.onRestart(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Ed_Sdk.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Ed_Sdk.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Ed_Sdk.onNewIntent(intent);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Ed_Sdk.onStop(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Ed_Sdk.onDestroy(this);
    }

}
