// Stand-in for Huawei Mobile Services (HMS) app update check: not on any registry here, and it needs Huawei's servers.
// No update unless a test sets upgradeInfo; the update dialog is plain.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The newer version the store offers; null (the default): none. */
    public static ApkUpgradeInfo upgradeInfo;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent answer = new Intent();
        if (upgradeInfo != null) {
            answer.putExtra("updatesdk_update_info", upgradeInfo);
        }
        callback.onUpdateInfo(answer);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setPositiveButton("更新", null)
                .setCancelable(!forceUpdate);
        if (!forceUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
