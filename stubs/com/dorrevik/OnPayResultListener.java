// Stand-in for the Dorrevik billing platform's payment callback.
package com.dorrevik;

import android.app.Activity;

import com.dorrevik.data.to.PayTo;

public interface OnPayResultListener
{

    void paySuccess(PayTo payTo);

    void payFailed(PayTo payTo, String resultDesc);

    void onPaySms(Activity activity, PayTo payTo, String smsPayCode, int operatorCode);

}
