// Stand-in for Huawei Mobile Services (HMS) in-app purchases, a billing service: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
