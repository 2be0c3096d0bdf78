// Stand-in for Huawei Mobile Services (HMS) in-app purchases, a billing service: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
