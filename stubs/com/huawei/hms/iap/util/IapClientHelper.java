// Stand-in for Huawei Mobile Services (HMS) in-app purchases, a billing service: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.IapClient;

public class IapClientHelper {
    /** The state of the IAP environment once the sign-in resolution has come back. */
    public static int parseRespCodeFromIntent(Intent data) {
        return IapClient.envStatus;
    }
}
