/*
 * Static helpers that pass requests on to MainActivity.ins, HuaWeiTool or the Conch JavaScript
 * runtime, or use the system clipboard and package manager directly. The static field context is
 * shared state set by setContext, and GetChannelName and CopyToClipBoard read it, so setContext
 * has to run before either of them. The preference, toast and exit helpers depend on
 * MainActivity.ins instead. None of these methods return results from the delegated calls, except
 * the getters.
 */
package com.garrolin.hcmj;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.welvirel.hcmj.huawei.HuaWeiTool;
import com.huawei.hms.jos.games.PlayersClient;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

public class SDKTool {
    private static PlayersClient client;
    private static Context context;
    private static String transactionId;
    
    public static void setContext(Context tempContext) {
        context = tempContext;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data value from this app's own manifest entry, and falls back
     * to an empty string when the package lookup throws NameNotFoundException.
     */
    public static String  GetChannelName(){

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The file name is passed on unchanged, while GetSharedPreference takes only a key, so
     * MainActivity decides which file that read uses.
     */
    public static void SetSharedPreference(String fileName, String key, String value) {
        MainActivity.ins.SetSharedPreference(fileName, key, value);
    }

    public static String GetSharedPreference(String key) {
        return MainActivity.ins.GetSharedPreference(key);
    }

    public static void  RemoveSharedPreference(String fileName, String key){
        MainActivity.ins.RemoveSharedPreference(fileName, key);
    }

    public static void CopyToClipBoard(String content){

        Log.i("TAG", "CopyToClipBoard--------->>");

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip label, and setting the clip replaces whatever primary clip the
        // system held before.
        cmb.setPrimaryClip(ClipData.newPlainText("text", content));

    }

    public static void ShowToastTipsAndroid(String content)
    {
        Log.i("TAG", "ShowToastTipsAndroid------------>>");

        MainActivity.ins.ShowToastTips(content);
    }

    public static void showLoading()
    {
        // Evaluates a JavaScript expression in the game runtime, so AppBridgeTools must already be
        // defined there, and hideLoading relies on the same object.
        ConchJNI.RunJS("AppBridgeTools.showLoading()");
    }

    public static void hideLoading()
    {
        ConchJNI.RunJS("AppBridgeTools.hideLoading()");
    }

    /**
     * hcmj huawei login
     */
    public static void login_hcmj_huawei(){
        Log.i("TAG", " 登录---------》》");
        // The login outcome is handled inside HuaWeiTool, and nothing is returned to the caller
        // here.
        HuaWeiTool.onLogin();
    }

    /**
     * hcmj huawei pays
     */
    public static void  pay_hcmj_huawei(String orderID){
        Log.i("TAG", " 支付---------》》"+orderID);
        // The order ID is logged and handed to HuaWeiTool without any change.
        HuaWeiTool.onPay(orderID);
    }

    public static void ReplacementOrder() {

        HuaWeiTool.ReplacementOrder();
    }

    public static void ExitGame() {

        // On API levels above ECLAIR_MR1 (API 7), the home intent moves the user to the launcher
        // first, and then System.exit(0) ends the process.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainActivity.ins.startActivity(intent);

            System.exit(0);
        } else {//android2.1
            // On older platforms, the package is restarted through ActivityManager instead of
            // exiting the process.
            ActivityManager am = (ActivityManager)MainActivity.ins.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage( MainActivity.ins.getPackageName());
        }
    }
    public static   String      GetVersionCode() {
        // Returns a fixed string rather than querying PackageManager for the installed version.
        return "1.0.3";
    }
}
