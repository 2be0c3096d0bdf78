// Stand-in for Huawei Mobile Services (HMS) in-app purchases, a billing service: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    /** Each purchase's JSON with its signature. */
    public OwnedPurchasesResult(Map<String, String> purchases) {
        inAppPurchaseDataList = new ArrayList<String>(purchases.keySet());
        inAppSignature = new ArrayList<String>(purchases.values());
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
