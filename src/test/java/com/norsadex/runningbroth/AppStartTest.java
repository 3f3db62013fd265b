/*
 * Checks app start-up under Robolectric: the application is MyApplication, it is kept in
 * MyApplication.mApplication, and the SdkManager install and FusionMain initApplication calls have
 * each been logged. It then checks that launching MainActivity sets Ed_Sdk.PTChannel to the
 * channel named by the fusion.channel property, and that Dorrevik is started only on channel 101.
 */
package com.norsadex.runningbroth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrevik.Dorrevik;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{

    @After
    public void clearChannel()
    {
        // System properties outlive a test in the same JVM, so clearing this one puts later tests
        // back on the default channel 0.
        System.clearProperty("fusion.channel");
    }

    @Test
    public void hostStartsTheApp()
    {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.mApplication);
        // get(0) reads the first log under each tag, so both calls must have logged before any
        // activity is launched here.
        assertEquals("installed for " + app.getPackageName(), ShadowLog.getLogsForTag("SdkManager").get(0).msg);
        assertEquals("initApplication " + app.getPackageName(), ShadowLog.getLogsForTag("FusionMain").get(0).msg);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals((int) Integer.getInteger("fusion.channel", 0), Ed_Sdk.PTChannel);
    }

    @Test
    public void launchingMainActivityStartsDorrevikOnlyOnChannel101()
    {
        // Both launches run in one test, so the Dorrevik log is checked empty before the 101
        // launch writes to it.
        System.setProperty("fusion.channel", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, Ed_Sdk.PTChannel);
        assertTrue(ShadowLog.getLogsForTag("Dorrevik").isEmpty());

        System.setProperty("fusion.channel", "101");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(101, Ed_Sdk.PTChannel);
        // The stub init logs the package and the app and merchant ids it is given, so this pins
        // the exact ids Ed_Sdk passes.
        assertEquals("init " + MyApplication.mApplication.getPackageName()
                + " app YOUR_DCN_APP_ID merchant YOUR_DCN_MERCHANT_ID",
                ShadowLog.getLogsForTag("Dorrevik").get(0).msg);
        assertNotNull(Dorrevik.getInstance());
    }

}
