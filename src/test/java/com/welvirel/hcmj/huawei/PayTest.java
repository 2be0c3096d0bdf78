/*
 * Tests payment from the game's pay call to the delivery script. readyToPay makes the IAP
 * environment ready with product p1 on sale, and pay feeds the purchase screen's intent back as
 * its result. paid then decodes every payCall script logged so far and checks each one against the
 * purchases IapClient recorded. The cases cover a paid order, cancel, failure, an already-owned
 * product, a missing sign-in, bad pay info, replacement orders and consumption. Purchases stay in
 * IapClient's static map until the next test's reset.
 */
package com.welvirel.hcmj.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrolin.hcmj.SDKTool;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;

import demo.GameScreenCase;
import demo.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameScreenCase {
    /**
     * The game's pay JSON. Without developerPayload (see the test with bad pay info) no purchase
     * screen may start.
     */
    private static final String PAY_INFO = "{\"product_id\":\"p1\",\"developerPayload\":\"x\"}";
    private MainActivity activity;

    @Before
    public void readyToPay() {
        // The started-for-result entry is consumed here so that pay's own lookup finds the
        // purchase screen rather than the permission request.
        activity = startGame();
        // The permission request the game screen starts with.
        shadowOf(activity).getNextStartedActivityForResult();
        IapClient.envStatus = OrderStatusCode.ORDER_STATE_SUCCESS;
        IapClient.products.add("p1");
    }

    /** The game pays; the purchase screen started for 8002 hands its intent back. */
    private void pay(int answer) {
        // Set before the call, because IapClient decides the outcome only when the returned intent
        // is parsed.
        IapClient.purchaseAnswer = answer;
        SDKTool.pay_hcmj_huawei(PAY_INFO);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8002, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
    }

    /** The purchases in each payCall script: content decoded, with the order ID and signature checked. */
    private static List<JSONObject> paid() throws Exception {
        List<JSONObject> purchases = new ArrayList<JSONObject>();
        for (String script : scripts()) {
            if (!script.startsWith("AppBridgeTools.payCall('")) {
                continue;
            }
            String[] parts = script.substring(24, script.length() - 2).split("#!", 2);
            JSONObject delivery = new JSONObject(parts[1]);
            String json = new String(Base64.getDecoder().decode(delivery.getString("content")), StandardCharsets.UTF_8);
            // The sign must equal the signature recorded for this exact JSON string. A JSON that
            // was not recorded gives null and fails here.
            assertEquals(IapClient.purchases.get(json), delivery.getString("sign"));
            JSONObject purchase = new JSONObject(json);
            assertEquals(purchase.getString("orderId"), parts[0]);
            purchases.add(purchase);
        }
        return purchases;
    }

    /**
     * The purchases map is keyed by the exact JSON string, so the same string must be used to
     * insert a purchase and to look it up.
     */
    private static String purchase(String orderId, String token) {
        return "{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"" + token + "\",\"productId\":\"p1\",\"purchaseState\":0}";
    }

    @Test
    public void paidPurchaseIsDeliveredToTheGame() throws Exception {
        pay(OrderStatusCode.ORDER_STATE_SUCCESS);
        List<JSONObject> paid = paid();
        assertEquals(1, paid.size());
        assertEquals("p1", paid.get(0).getString("productId"));
        assertEquals("x", paid.get(0).getString("developerPayload"));
        // After delivery, the last script hides the loading view and the toast reports payment
        // success.
        assertEquals("AppBridgeTools.hideLoading()", lastScript());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseScreenAnswersCancelOrReplaceOrders() throws Exception {
        pay(OrderStatusCode.ORDER_STATE_CANCEL);
        // A cancelled purchase shows "cancel payment" and delivers nothing.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(paid().isEmpty());

        pay(OrderStatusCode.ORDER_STATE_SUCCESS);
        String orderId = paid().get(0).getString("orderId");
        // Still owned, unconsumed: the store answers 60051 and the order is delivered again.
        pay(OrderStatusCode.ORDER_STATE_SUCCESS);
        assertEquals(2, paid().size());
        assertEquals(orderId, paid().get(1).getString("orderId"));

        // Even a failed answer must deliver the still-owned order a third time, with the same
        // order ID.
        pay(OrderStatusCode.ORDER_STATE_FAILED);
        assertEquals(3, paid().size());
        assertEquals(orderId, paid().get(2).getString("orderId"));
    }

    @Test
    public void notSignedInStartsTheResolutionAndBadPayInfoStartsNothing() {
        // When the account is not signed in, the environment check fails with a sign-in intent.
        // The app must start it with request code 8001 and hide loading.
        IapClient.envStatus = OrderStatusCode.ORDER_HWID_NOT_LOGIN;
        SDKTool.pay_hcmj_huawei(PAY_INFO);
        ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8001, resolution.requestCode);
        assertEquals("AppBridgeTools.hideLoading()", lastScript());

        IapClient.envStatus = OrderStatusCode.ORDER_STATE_SUCCESS;
        // Pay info without developerPayload must start no screen at all.
        SDKTool.pay_hcmj_huawei("{\"product_id\":\"p1\"}");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void replacementOrderDeliversEachOwnedPurchaseInOrder() throws Exception {
        // LinkedHashMap keeps insertion order, so o-1 must be delivered before o-2.
        IapClient.purchases.put(purchase("o-1", "t-1"), "sign-1");
        IapClient.purchases.put(purchase("o-2", "t-2"), "sign-2");
        SDKTool.ReplacementOrder();
        List<JSONObject> paid = paid();
        assertEquals(2, paid.size());
        assertEquals("o-1", paid.get(0).getString("orderId"));
        assertEquals("o-2", paid.get(1).getString("orderId"));
    }

    @Test
    public void confirmationConsumesThePurchaseAndHistoryKeepsIt() throws Exception {
        String json = purchase("o-1", "t-1");
        IapClient.purchases.put(json, "sign-1");
        // Confirmation consumes by purchase token, so ReplacementOrder then finds nothing owned.
        // The history must still log the purchase under TAG.
        HuaWeiTool.Confirmation(json);
        SDKTool.ReplacementOrder();
        assertTrue(paid().isEmpty());

        HuaWeiTool.getPayHistory();
        assertTrue(logs("TAG").contains("inAppPurchaseData:" + json));
    }
}
