// Stand-in for Huawei Mobile Services (HMS) in-app purchases, a billing service: not on any registry here, and it needs Huawei's servers.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {
    private final List<String> productInfoList;

    public ProductInfoResult(List<String> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<String> getProductInfoList() {
        return productInfoList;
    }
}
