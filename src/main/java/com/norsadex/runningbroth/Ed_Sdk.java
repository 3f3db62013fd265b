/*
 * Routes in-app purchases to one of two payment SDKs, chosen by the channel number that the fusion
 * SDK reports during initialization. onCreate initializes FusionMain, and its listener stores the
 * channel in PTChannel; for channel 101 it also initializes Dorrevik with the application
 * instance, so MyApplication.onCreate must already have run. orderSuccess maps the caller's pay_id
 * through the matching PayCodeOperator table and starts the purchase on the UI thread. It then
 * reports 1 for success or 2 for failure through orderCallback. The other lifecycle hooks are
 * empty.
 */
package com.norsadex.runningbroth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dorrevik.Dorrevik;
import com.dorrevik.OnPayResultListener;
import com.dorrevik.data.to.PayTo;
import com.isdkiapfusion.FusionMain;
import com.isdkiapfusion.OnFusionInitListener;
import com.isdkiapfusion.OnPurchaseListener;

import java.util.HashMap;

public class Ed_Sdk {
	
	public static boolean isshowActiveUI = true;
	public static final String DCN_APP_ID = "YOUR_DCN_APP_ID";
	public static final String DCN_APP_KEY = "YOUR_DCN_APP_KEY";
	public static final String DCN_MERCHAT_ID = "YOUR_DCN_MERCHANT_ID";
	//平台切换
	public static int PTChannel = 0;
	/**
	 * Set only by onCreate; the non-101 branch of orderSuccess dereferences it, so onCreate must
	 * run before any order.
	 */
	static FusionMain mFusionMain;
	private static String channelId = "YOUR_CHANNEL_ID";
	private static String appid = "YOUR_APP_ID";
	private static String cpid = "YOUR_CP_ID";

	/**
	 * Receives 1 when a purchase succeeds and 2 when it fails.
	 */
	interface orderCallback{
		void orderCallback(int result);
	}

	public static void onAppCreate(Application application) {
	}

	public static void onCreate(final Activity mActivity) {
		mFusionMain = FusionMain.getInstance();
		mFusionMain.init(mActivity, cpid, channelId, appid,
				false, new OnFusionInitListener() {

					@Override
					public void setOnListener(int channel, HashMap info) {
						Log.i("YY", "arg---0:" + channel + " \n arg1:" + info);
						// PTChannel stays 0 until this listener runs, so any order placed earlier
						// takes the FusionMain branch.
						PTChannel = channel;
						if (PTChannel == 101) {//但乐平台
							// Depends on MyApplication.mApplication, which is assigned in
							// MyApplication.onCreate.
							Dorrevik.init(MyApplication.mApplication, DCN_APP_ID, DCN_APP_KEY,DCN_MERCHAT_ID);
						}
					}
				});
	}

	public static void onRestart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void exitGame(Activity activity) {
	}

	public static void orderRequire(String timeStamp,String goodName,int price,String netType) {
	}
	public static void orderSuccess(final Activity mActivity, final String pay_id, final orderCallback callback) {
		if (PTChannel == 101) {

			// An id missing from DcnHashMap yields a null pay code, which is passed on without a
			// check.
			final String paycode = PayCodeOperator.DcnHashMap.get(pay_id);
			Log.i("YY", "paycode:" + paycode);
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						PayTo payTo = new PayTo();
						long timeinmill = System.currentTimeMillis();
						// The current time in milliseconds, turned into a string, is used as the
						// transaction number.
						payTo.setTransNo(timeinmill + "");
						payTo.setDcnPayCode(paycode);
						Dorrevik.getInstance().pay(mActivity, payTo,
								new OnPayResultListener() {

									@Override
									public void paySuccess(PayTo payto) {
										Toast.makeText(mActivity, "购买成功",
												Toast.LENGTH_SHORT).show();
										callback.orderCallback(1);
									}

									@Override
									public void payFailed(final PayTo payto,
														  String resultDesc) {
										// Falls back to a generic failure message when the SDK
										// gives no description.
										String errorHint = resultDesc==null?"购买失败":resultDesc;
										callback.orderCallback(2);
										Toast.makeText(mActivity, errorHint,
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onPaySms(Activity activity,
														 PayTo payTo, String smsPayCode, int operatorCode) {
									}

								});
					} catch (Exception e) {
						// When starting the payment throws, the exception is only printed and
						// callback is never invoked.
						e.printStackTrace();
					}

				}
			});

		} else {

			// Same lookup as the other branch, but against iSdkHashMap.
			final String paycode = PayCodeOperator.iSdkHashMap.get(pay_id);

			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						mFusionMain.order(mActivity, paycode, "exdata",
								new OnPurchaseListener() {

									@Override
									public void setOnListener(int resultCode,
															  HashMap result) {
										Log.i("YY", "arg0:" + resultCode);
										if (resultCode == 1) {
											Log.i("YY", "arg1:" + result.toString());
										}
										// Only result code 1 counts as success; every other code
										// reports 2 and shows a failure toast.
										if (resultCode == 1) {
											// 成功
											callback.orderCallback(1);
										} else {
											callback.orderCallback(2);
											Toast.makeText(mActivity, "购买失败", Toast.LENGTH_SHORT).show();
										}
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}
	}
}
