/*
 * Hosts the game: it shows a splash, checks for app updates, starts the GameEngine plugin as the
 * content view and initializes HuaWeiTool. Results from other activities come back through
 * onActivityResult, keyed by request code: AR_CHECK_UPDATE reruns the update check after the
 * network settings screen, 8000 handles sign-in, 8001 an environment check and 8002 purchases.
 * Outcomes are reported to the game script by running AppBridgeTools functions through
 * ConchJNI.RunJS. isLoad gates the engine lifecycle calls, and the static ins and
 * JSBridge.mMainActivity fields hold the current instance.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.welvirel.hcmj.huawei.HuaWeiTool;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.garrolin.hcmj.SDKTool;

import java.io.InputStream;
import java.util.Base64;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Set only by initEngine; onPause, onResume and onDestroy skip the engine until it exists.
	 */
	boolean isLoad = false;
	public static SplashDialog mSplashDialog;
	public static MainActivity ins;
	boolean isExit = false;
	public static final int AR_CHECK_UPDATE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ins and JSBridge.mMainActivity are static, so they keep the most recently created
		// instance.
		ins = this;
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set; initEngine calls
		// setContentView later in this method, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity = this;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			String[] needs = new String[]{
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_NOTIFICATION_POLICY
			};
			// Only READ_PHONE_STATE is checked; if it is denied, all three permissions are
			// requested in one prompt with request code 0.
			if (this.checkSelfPermission(needs[0]) == PackageManager.PERMISSION_DENIED) {
				this.requestPermissions(needs, 0);
			}
		}
		SDKTool.setContext(this);
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		checkUpdate();
		initEngine();
		HuaWeiTool.onInit();
	}

	/**
	 * Set by SetSharedPreference and RemoveSharedPreference; GetSharedPreference reads whichever
	 * file was opened last.
	 */
	SharedPreferences sharedPreferences;
	public void SetSharedPreference(String key,String xmlName,String value){
		sharedPreferences = getSharedPreferences(key,MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(xmlName,value);
		editor.commit();
	}

	/**
	 * Reads from the file last opened by one of the setters, so one of them must run first. A
	 * missing key yields the string "null"; only an empty stored value gives the fallback text.
	 */
	public String GetSharedPreference(String xmlName){
		String value = sharedPreferences.getString(xmlName,"null");
		if(value != null && !value.isEmpty()){
			return value;
		}
		return "返回值为空...";
	}

	public void RemoveSharedPreference(String key, String xmlName){
		sharedPreferences = getSharedPreferences(key,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(xmlName);
		editor.commit();
	}

	public void ShowToastTips(String value){
		Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Creates the runtime proxy and engine, points the engine at the remote script entry and makes
	 * its view the activity's content; setting isLoad last turns on lifecycle forwarding.
	 */
	public void initEngine()
	{
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "false");
		mPlugin.game_plugin_set_option("gameUrl", "https://cdn.game.example/hzmjh5/app_huawei/index.js");//游戏入口地址
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}

	// 该方法为判断是否开启网络
	public boolean isOpenNetwork(Context context)
	{
		// When the config disables the network check, the device is treated as online.
		if(config.GetInstance().m_bCheckNetwork == false){
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo()!= null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected())
		{
			return true;
		}
		return false;
	}

	/**
	 * p_nType becomes the request code, so returning from settings lands in onActivityResult; with
	 * AR_CHECK_UPDATE that reruns checkApkUpdate.
	 */
	public void settingNetwork(final Context context,final int p_nType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface p_pDialog, int which)
			{
				try
				{
					Intent intent;
					// Build.VERSION.SDK is the API level as a string; above API 10 the public
					// wireless-settings action is used, otherwise the settings component is named
					// directly.
					if(Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1)
					{
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					}
					else
					{
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}

					((Activity)context).startActivityForResult(intent, p_nType);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Declining network setup closes the activity that showed the dialog.
				dialog.cancel();
				((Activity)context).finish();
			}
		});

		AlertDialog alert = builder.create();
		// Touching outside cannot dismiss the dialog, so one of the two buttons must be chosen.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	/**
	 * Reports AR_CHECK_UPDATE to callback when IsHandleUpdateAPK is "0" or absent; otherwise
	 * AutoUpdateAPK supplies the value. With no network it shows the settings dialog and does not
	 * call callback at all.
	 */
	public void checkApkUpdate(Context context, final ValueCallback<Integer> callback)
	{
		if (this.isOpenNetwork(context))
		{
			String update = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
			if (!"0".equals(update))
			{
				Log.e("0", "==============Java流程 checkApkUpdate" );
				new AutoUpdateAPK(context, new ValueCallback<Integer>()
				{
					@Override
					public void onReceiveValue(Integer value)
					{
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);
					}
				});
			}
			else
			{
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update" );
				callback.onReceiveValue(AR_CHECK_UPDATE);
			}
		} else
		{
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	public void checkApkUpdate(Context context)
	{
		// config.ini is read from the packaged assets folder on the class path; config must be
		// initialized before checkApkUpdate reads IsHandleUpdateAPK and the network-check flag.
		InputStream is = this.getClass().getResourceAsStream("/assets/" + "config.ini");
		config.GetInstance().init(is);

		checkApkUpdate(context,new ValueCallback<Integer>(){
			@Override
			public void onReceiveValue(Integer value)
			{
				// Only AR_CHECK_UPDATE starts the engine; any other result closes the activity.
				if (value == AR_CHECK_UPDATE)
				{
					initEngine();
				}
				else
				{
					finish();
				}
			}
		});
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// AR_CHECK_UPDATE is 1, so this test never overlaps the 8000–8002 codes below.
		if (requestCode == AR_CHECK_UPDATE)
		{
			checkApkUpdate(this);
		}

		// Failure and cancellation each call loginCancelCall with their own message, while success
		// calls HuaWeiTool.getPlayerExtraInfo; the isCanceled test keeps the failure branch from
		// also firing on a cancellation.
		if(requestCode == 8000){
			Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
			if (authAccountTask.isSuccessful()) {
				// The sign-in is successful, and the user's ID information and authorization code are obtained.
				Log.i("TAG","\u767b\u9646\u6210\u529f serverAuthCode:"+authAccountTask.getResult().getAuthorizationCode());
				HuaWeiTool.getPlayerExtraInfo();
			} else if (!authAccountTask.isCanceled()) {
				// The sign-in failed. Find the failure cause from the status code.
				Log.e("TAG","\u767b\u5f55\u5931\u8d25 sign in failed:" + ((ApiException) authAccountTask.getException()).getStatusCode());
				ConchJNI.RunJS("AppBridgeTools.loginCancelCall('登录失败')");
			}
			// A canceled sign-in is reported only here.
			if (authAccountTask.isCanceled()) {
				ConchJNI.RunJS("AppBridgeTools.loginCancelCall('取消登录')");
			}
		}
		else if (8001 == requestCode) {
			Log.i("TAG"," isEnvReady_code :");
			if (data != null) {
				// The parsed code is not used; this branch only logs.
				IapClientHelper.parseRespCodeFromIntent(data);
			}
		} else if (8002 == requestCode) {
			if (data == null) {
				Log.i("TAG"," onActivityResult    data is null");
				return;
			}
			PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
			Log.i("TAG","purchaseResultInfo.getReturnCode():"+purchaseResultInfo.getReturnCode());
			switch (purchaseResultInfo.getReturnCode()) {
				case OrderStatusCode.ORDER_STATE_SUCCESS:
					// pay success
					String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
					String inAppPurchase_signature = purchaseResultInfo.getInAppDataSignature();
					try {
						InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
						inAppPurchaseDataBean.getPurchaseState();
						// Base64 output contains no quotes, so the purchase data cannot end the
						// single-quoted script argument below.
						String base64Data = Base64.getEncoder().encodeToString(inAppPurchaseData.getBytes());
						Log.i("TAG"," 支付成功-------->>");

						JSONObject obj = new JSONObject();
						obj.put("sign",inAppPurchase_signature);
						obj.put("content",base64Data);
						// The script receives the order ID and the JSON joined by "#!", for
						// example order A1 gives payCall('A1#!{"sign":...,"content":...}'). A
						// JSONException skips the callback, the toast and hideLoading.
						ConchJNI.RunJS("AppBridgeTools.payCall('" + inAppPurchaseDataBean.getOrderID()+"#!" +obj.toString() + "')");
						SDKTool.hideLoading();
						ShowToastTips("支付成功");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case OrderStatusCode.ORDER_STATE_CANCEL:
					// msg           取消支付
					Log.i("TAG"," 取消支付-------->>");
					SDKTool.hideLoading();
					ShowToastTips("取消支付");
					break;
				// ORDER_STATE_FAILED and ORDER_PRODUCT_OWNED both hide the loading view and reissue
				// orders through ReplacementOrder.
				case OrderStatusCode.ORDER_STATE_FAILED:
					Log.i("TAG"," 检查是否存在未发货商品-------->>");
					SDKTool.hideLoading();
					HuaWeiTool.ReplacementOrder();//补发订单
					break;
				case OrderStatusCode.ORDER_PRODUCT_OWNED:
					Log.i("TAG"," 检查是否存在未发货商品-------->>");
					SDKTool.hideLoading();
					HuaWeiTool.ReplacementOrder();//补发订单
					break;
				// Any other return code only hides the loading view and logs the code.
				default:
					SDKTool.hideLoading();
					Log.i("TAG"," 支付失败-------->>code:"+purchaseResultInfo.getReturnCode());
					break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Engine callbacks are forwarded only after initEngine, while the float window calls run
		// every time.
		if(isLoad)
			mPlugin.game_plugin_onPause();
		HuaWeiTool.hideFloatWindowNewWay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad)
			mPlugin.game_plugin_onResume();
		HuaWeiTool.showFloatWindowNewWay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(isLoad)
			mPlugin.game_plugin_onDestory();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The script shows the exit confirmation. The back key goes no further, so the activity
		// stays until the game exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("TAG","退出游戏----------》》");
			ConchJNI.RunJS("AppBridgeTools.exitConfirm()");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Receives update-check results from checkUpdate; only onUpdateInfo acts, showing the update
	 * dialog when the intent carries an ApkUpgradeInfo.
	 */
	private static class UpdateCallBack implements CheckUpdateCallBack {

		private MainActivity apiActivity;

		private UpdateCallBack(MainActivity activity) {
			this.apiActivity = activity;
		}


		@Override
		public void onUpdateInfo(Intent intent) {
			if (intent != null) {
				//info为ApkUpgradeInfo实例
				Object info = intent.getSerializableExtra("updatesdk_update_info");
				if (info instanceof ApkUpgradeInfo) {
					JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
				}
			}
		}

		@Override
		public void onMarketInstallInfo(Intent intent) {
			// Only logs; no dialog is shown for this callback.
			Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
		}

		/**
		 * Store errors are ignored here and in onUpdateStoreError, so a failed check leaves the
		 * game running without notice.
		 */
		@Override
		public void onMarketStoreError(int responseCode) {
		}

		@Override
		public void onUpdateStoreError(int responseCode) {
		}
	}

	/**
	 * Called from onCreate before initEngine; the result arrives in UpdateCallBack.
	 */
	public void checkUpdate() {
		JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this));
	}
}
