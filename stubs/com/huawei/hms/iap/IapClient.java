// Stand-in for Huawei Mobile Services (HMS) in-app purchases, a billing service: not on any registry here, and it needs Huawei's servers.
// It answers unpaid: by default the account is not signed in, nothing is on sale, the purchase screen
// is cancelled and nothing is owned. Only a test's own call sets the static fields below otherwise.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IapClient {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.iap.SIGN_IN";
    public static final String ACTION_PURCHASE = "com.huawei.hms.iap.PURCHASE";
    private static final String EXTRA_PRODUCT_ID = "productId";
    private static final String EXTRA_PAYLOAD = "developerPayload";

    /** The state of the IAP environment: ORDER_HWID_NOT_LOGIN (the default), or ORDER_STATE_SUCCESS when ready. */
    public static int envStatus = OrderStatusCode.ORDER_HWID_NOT_LOGIN;
    /** The product IDs on sale. */
    public static List<String> products = new ArrayList<String>();
    /** What the purchase screen answers: cancelled (the default), paid (ORDER_STATE_SUCCESS) or failed. */
    public static int purchaseAnswer = OrderStatusCode.ORDER_STATE_CANCEL;
    /** Every purchase's JSON with its signature, in the order made. */
    public static Map<String, String> purchases = new LinkedHashMap<String, String>();
    /** The purchase tokens consumed. */
    public static Set<String> consumed = new HashSet<String>();

    public Task<IsEnvReadyResult> isEnvReady() {
        if (envStatus == OrderStatusCode.ORDER_STATE_SUCCESS) {
            return Task.forResult(new IsEnvReadyResult(envStatus));
        }
        Intent signIn = envStatus == OrderStatusCode.ORDER_HWID_NOT_LOGIN ? new Intent(ACTION_SIGN_IN) : null;
        return Task.forException(new IapApiException(new Status(envStatus, signIn)));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<String> found = new ArrayList<String>(req.getProductIds());
        found.retainAll(products);
        return Task.forResult(new ProductInfoResult(found));
    }

    /** The purchase screen, which hands the product and payload back to parsePurchaseResultInfoFromIntent. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent screen = new Intent(ACTION_PURCHASE)
                .putExtra(EXTRA_PRODUCT_ID, req.getProductId())
                .putExtra(EXTRA_PAYLOAD, req.getDeveloperPayload());
        return Task.forResult(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, screen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String productId = data.getStringExtra(EXTRA_PRODUCT_ID);
        if (productId == null) {
            // The screen handed back no purchase.
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
        }
        if (purchaseAnswer != OrderStatusCode.ORDER_STATE_SUCCESS) {
            return new PurchaseResultInfo(purchaseAnswer, null, null);
        }
        // The stub makes the purchase itself when the intent is parsed. It takes the outcome from
        // purchaseAnswer, answers ORDER_PRODUCT_OWNED while an unconsumed purchase of the product
        // exists, and otherwise records a new order with random IDs. The HMS client only reads the
        // result the purchase screen put into the intent.
        if (ownedProductIds().contains(productId)) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_PRODUCT_OWNED, null, null);
        }
        try {
            JSONObject purchase = new JSONObject();
            purchase.put("orderId", UUID.randomUUID().toString());
            purchase.put("purchaseToken", UUID.randomUUID().toString());
            purchase.put("productId", productId);
            purchase.put("developerPayload", data.getStringExtra(EXTRA_PAYLOAD));
            purchase.put("purchaseState", 0);
            purchase.put("purchaseTime", System.currentTimeMillis());
            String json = purchase.toString();
            String signature = sign(json);
            purchases.put(json, signature);
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, json, signature);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        String token = req.getPurchaseToken();
        for (String json : owned().keySet()) {
            if (parse(json).getPurchaseToken().equals(token)) {
                consumed.add(token);
                return Task.forResult(new ConsumeOwnedPurchaseResult());
            }
        }
        return Task.forException(new IapApiException(new Status(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED)));
    }

    /** The purchases owned and not yet consumed. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.forResult(new OwnedPurchasesResult(owned()));
    }

    /** Every purchase, consumed or not. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return Task.forResult(new OwnedPurchasesResult(purchases));
    }

    private static Map<String, String> owned() {
        Map<String, String> owned = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> purchase : purchases.entrySet()) {
            if (!consumed.contains(parse(purchase.getKey()).getPurchaseToken())) {
                owned.put(purchase.getKey(), purchase.getValue());
            }
        }
        return owned;
    }

    private static Set<String> ownedProductIds() {
        Set<String> ids = new HashSet<String>();
        for (String json : owned().keySet()) {
            ids.add(parse(json).getProductId());
        }
        return ids;
    }

    private static InAppPurchaseData parse(String json) {
        try {
            return new InAppPurchaseData(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(String json) {
        try {
            // The signature here is the Base64 SHA-256 digest of the JSON. In HMS, Huawei's server
            // signs the purchase data with RSA, and the app checks that signature with its IAP
            // public key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
