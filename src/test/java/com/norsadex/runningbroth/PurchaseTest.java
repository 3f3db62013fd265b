/*
 * Drives Ed_Sdk.orderSuccess down both billing paths and records each result code its callback
 * gets: channel 0 orders through FusionMain, and channel 101 pays through Dorrevik. The unpaid
 * cases use the stubs as they are. The paid cases swap in a FusionMain or Dorrevik that answers as
 * the test wants, after the activity has started. Each outcome is checked by result code, 1 for
 * paid and 2 for not, and by the toast shown.
 */
package com.norsadex.runningbroth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.dorrevik.Dorrevik;
import com.dorrevik.OnPayResultListener;
import com.dorrevik.data.to.PayTo;
import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnPurchaseListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{

    private final List<Integer> results = new ArrayList<Integer>();

    private Activity start(String channel)
    {
        // The channel is fixed while the activity launches, so the property has to be set first;
        // the stub FusionMain.init reports it as the channel.
        System.setProperty("fusion.channel", channel);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void buy(Activity activity, String payId)
    {
        // results::add collects each result code the callback is given, in order.
        Ed_Sdk.orderSuccess(activity, payId, results::add);
    }

    @After
    public void clearChannel()
    {
        System.clearProperty("fusion.channel");
    }

    @Test
    public void fusionOrderUnpaidCallsBack2WithToast()
    {
        buy(start("0"), "003");
        assertEquals(List.of(2), results);
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fusionOrderPaidOnUiThreadWithItsPayCode()
    {
        Activity activity = start("0");
        final List<String> payCodes = new ArrayList<String>();
        Ed_Sdk.mFusionMain = new FusionMain()
        {
            @Override
            public void order(Activity activity, String payCode, String exData, OnPurchaseListener listener)
            {
                // Fails unless order is called on the main thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                payCodes.add(payCode);
                listener.setOnListener(1, new HashMap<String, String>());
            }
        };
        buy(activity, "015");
        // Pay id 015 reaches the fusion SDK as pay code 50003715.
        assertEquals(List.of("50003715"), payCodes);
        assertEquals(List.of(1), results);
        // A paid fusion order shows no toast, unlike a failed one.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void dorrevikPaymentUnpaidCallsBack2WithTheReason()
    {
        buy(start("101"), "003");
        assertEquals(List.of(2), results);
        // The toast carries the reason the Dorrevik stub builds, which names the order's Dorrevik
        // pay code, here 2017_0_Su5q1vUJ for pay id 003.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(2017_0_Su5q1vUJ) not paid"));
    }

    @Test
    public void dorrevikPaymentPaidOrFailedWithoutReason() throws Exception
    {
        Activity activity = start("101");
        final List<PayTo> orders = new ArrayList<PayTo>();
        // sInstance is private, so reflection puts the fake in; this has to come after start,
        // because Dorrevik.init on channel 101 replaces sInstance with a new instance.
        Field instance = Dorrevik.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, new Dorrevik()
        {
            @Override
            public void pay(Activity activity, PayTo payTo, OnPayResultListener listener)
            {
                orders.add(payTo);
                // The first payment succeeds and every later one fails with a null reason, so the
                // two buys below cover both answers in turn.
                if (orders.size() == 1) {
                    listener.paySuccess(payTo);
                } else {
                    listener.payFailed(payTo, null);
                }
            }
        });
        buy(activity, "015");
        assertEquals("2017_0_IgpJpgHs", orders.get(0).getDcnPayCode());
        // The order number is checked to be digits only.
        assertTrue(orders.get(0).getTransNo().matches("\\d+"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        buy(activity, "001");
        // With no reason given, the general failure text is shown.
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1, 2), results);
    }

}
