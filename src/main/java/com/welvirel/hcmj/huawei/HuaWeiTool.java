/*
 * Bridges the game's JavaScript layer and the Huawei HMS game, account and in-app purchase
 * services, with every call bound to MainActivity.ins. HMS calls run as asynchronous Tasks, and
 * each success listener starts the next step: the adult check in getPlayerExtraInfo() leads to
 * getGamePlayer(), whose result goes back to JS through ConchJNI.RunJS. Payment runs onPay, then
 * isEnvReady, then loadProduct, then CreatePayInfo, which opens the purchase screen. The static
 * client is assigned only by getPlayerExtraInfo(), so the player-event methods need it to have run
 * first. submitPlayerEvent stores transactionId for the later GAMEEND report.
 */
package com.welvirel.hcmj.huawei;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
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
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.garrolin.hcmj.SDKTool;

import demo.MainActivity;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiTool {

    /**
     * Shared players client. Only getPlayerExtraInfo() assigns it, and submitPlayerEvent,
     * getPlayerExtraInfo(String) and exitSubmitPlayerEvent all read it.
     */
    private static PlayersClient client;

    /**
     * Set by the GAMEBEGIN success handler in submitPlayerEvent and reused by
     * exitSubmitPlayerEvent, so the GAMEEND report carries the id returned for the matching begin
     * event.
     */
    private static String transactionId;

    /**
     * Must run before the other HMS game calls, because it initialises the app client against the
     * shared activity.
     */
    public static void onInit() {
        JosAppsClient appsClient = JosApps.getJosAppsClient(MainActivity.ins);
        appsClient.init();
        Log.i("TAG", "华为SDK 初始化");
    }

    /**
     * The sign-in result comes back to MainActivity's activity-result handling with request code
     * 8000. This method only opens the screen and does not process the outcome.
     */
    public static void onLogin() {
        // 创建AccountAuthParamsHelper对象并请求授权码
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
        // 基于上一步创建的AccountAuthParams对象，构建AccountAuthService对象。
        AccountAuthService mAuthManager = AccountAuthManager.getService(MainActivity.ins, authParams);
        // 使用getSignInIntent()通过Intent打开华为登录鉴权界面。
        MainActivity.ins.startActivityForResult(mAuthManager.getSignInIntent(), 8000);
    }


    /**
     * Only starts the chain. Product lookup and the purchase intent follow asynchronously from
     * isEnvReady's success handler.
     */
    public static void onPay(String payInfo) {

        // 检查IAP的运行环境，若该环境不可用，接入侧不应继续接下来的操作
        isEnvReady(payInfo);
    }


    /**
     * 通过调用showFloatWindow()接口在游戏页面显示浮标
     */
    public static void showFloatWindowNewWay() {
        // A new buoy client is fetched from the activity on each call, and nothing is cached
        // between show and hide.
        Games.getBuoyClient(MainActivity.ins).showFloatWindow();
    }


    /**
     * 通过调用hideFloatWindow()接口在游戏页面隐藏浮标
     */
    public static void hideFloatWindowNewWay() {

        Games.getBuoyClient(MainActivity.ins).hideFloatWindow();
    }


    /**
     * Final step of the login flow. It is reached from the adult branch of getPlayerExtraInfo(),
     * or from a 7022 failure code in either getPlayerExtraInfo variant.
     */
    public static void getGamePlayer() {
        Task<Player> task = Games.getPlayersClient(MainActivity.ins).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i("TAG", "获取玩家信息成功");

                try {
                    // Packs the player's identity and signature fields into one JSON object, so
                    // the JS side receives a single string argument.
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("accessToken", player.getAccessToken());
                    paramsJson.put("displayName", player.getDisplayName());
                    paramsJson.put("unionId", player.getUnionId());
                    paramsJson.put("openId", player.getOpenId());
                    paramsJson.put("SignTs", player.getSignTs());
                    paramsJson.put("playerId", player.getPlayerId());
                    paramsJson.put("level", player.getLevel());
                    paramsJson.put("playerSign", player.getPlayerSign());
                    paramsJson.put("openIdSign", player.getOpenIdSign());
                    Log.i("TAG", "请求登录----------.>");

                    // 转义后放入JS单引号字符串
                    String jsArg = paramsJson.toString().replace("\\", "\\\\").replace("'", "\\'");
                    // The JSON is embedded inside a JS single-quoted literal, so backslashes are
                    // doubled before quotes are escaped. Swapping that order would double the
                    // backslash added in front of each quote. For example, a name O'Neil becomes
                    // O\'Neil, and a JSON escape \" becomes \\", which the JS parser reads back as
                    // the original \".
                    ConchJNI.RunJS("AppBridgeTools.loginCall('" + jsArg + "')");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Non-ApiException failures are not logged.
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Log.i("TAG", "获取玩家信息失败 result:" + result);
                }
            }
        });
    }

    /**
     * 提交打点数据
     */
    public static void submitPlayerEvent() {
        //submitPlayerEvent()需要传入requestId和eventType参数。requestId是每一个请求的唯一码
        String requestId = UUID.randomUUID().toString();
        // Uses the shared client without assigning it, so getPlayerExtraInfo() must already have
        // completed the assignment. The request id is a fresh random UUID on each call.
        Task<String> task = client.submitPlayerEvent(requestId, "GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Stores the id in the static field before the extra-info query, because
                    // exitSubmitPlayerEvent later needs the same value.
                    transactionId = json.getString("transactionId");
                    // 获取玩家游戏时间信息需要在调用完成后进行
                    getPlayerExtraInfo(transactionId);
                } catch (JSONException e) {
                    Log.i("TAG", "解析json异常");
                    // Returning here skips the trace log below, so that log appears only when the
                    // transactionId was parsed.
                    return;
                }

                Log.i("TAG", "submitPlayerEvent traceId: " + result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    Log.i("TAG", "  rtnCode:" + rtnCode);
                    if (rtnCode == 7022) {
                        Log.i("TAG", "该玩家已经成年或者未实名认证");
                    } else if (rtnCode == 7002 && NetworkUtil.isNetworkAvailable(MainActivity.ins)) {
                        Log.i("TAG", "帐号未在中国大陆注册");
                    } else if (rtnCode == 7006) {
                        Log.i("TAG", "帐号未在中国大陆注册");
                    }
                }
            }
        });
    }

    /**
     * 判断是否成年。
     * 玩家登录游戏后，需要调用getPlayerExtraInfo获取玩家游戏时间信息，通知玩家游戏防沉迷时长。
     *
     */
    public static void getPlayerExtraInfo() {
        // The only place the static client is assigned. Every method that reads client relies on
        // this call having run earlier.
        client = Games.getPlayersClient(MainActivity.ins);
        // A null transaction id queries the player's extra info without tying it to a submitted
        // game event, unlike getPlayerExtraInfo(String).
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(null);

        //获取成功
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo extraInfo) {
                if (extraInfo != null) {
                    // extraInfo：包含用户的实名状态IsRealName, 成年信息IsAdult，PlayerDuration游戏时长
                    Log.i("TAG", "IsRealName: " + extraInfo.getIsRealName() + ", IsAdult: " + extraInfo.getIsAdult()
                            + ", PlayerId: " + extraInfo.getOpenId() + ", PlayerDuration: " + extraInfo.getPlayerDuration());

                    // Gates login on the adult flag. Minors are sent to the JS cancel callback
                    // with a toast and never reach getGamePlayer(). Adults continue to
                    // getGamePlayer().
                    if (!extraInfo.getIsAdult()) {
                        Log.i("TAG", "玩家未成年--->>0000");
                        ConchJNI.RunJS("AppBridgeTools.loginCancelCall('取消登录')");
                        Toast.makeText(MainActivity.ins, "未成年玩家或未实名账号禁止登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i("TAG", "玩家成年--->>");
                        getGamePlayer();
                    }
                } else {
                    // A null result ends the flow here, so neither the login callback nor the
                    // cancel callback reaches JS.
                    Log.i("TAG", "玩家额外信息为空------>>");
                }

            }
        }).addOnFailureListener(new OnFailureListener() {  // 获取失败
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    Log.i("TAG", "  rtnCode:" + rtnCode);
                    if (rtnCode == 7022) {
                        Log.i("TAG", "该玩家已经成年或者未实名认证000000");
                        // Failure code 7022 is treated like an adult result and continues login,
                        // while codes 7002 and 7006 only log.
                        getGamePlayer();
                    }
                    // 帐号未在中国大陆注册
                    else if (rtnCode == 7002 && NetworkUtil.isNetworkAvailable(MainActivity.ins)) {
                        Log.i("TAG", "帐号未在中国大陆注册");
                    }
                    // 帐号未在中国大陆注册
                    else if (rtnCode == 7006) {
                        Log.i("TAG", "帐号未在中国大陆注册");
                    }
                }
            }
        });
    }


    /**
     * 游戏时间信息获取
     */
    public static void getPlayerExtraInfo(String transactionId) {
        // Overload used after GAMEBEGIN. It passes the transaction id from submitPlayerEvent and
        // reads client, so getPlayerExtraInfo() must have assigned client first.
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(transactionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo extraInfo) {
                //获取成功
                if (extraInfo != null) {
                    // On success this overload only logs and triggers no JS callback, unlike the
                    // no-argument variant.
                    Log.i("TAG", "IsRealName: " + extraInfo.getIsRealName() + ", IsAdult: " + extraInfo.getIsAdult()
                            + ", PlayerId: " + extraInfo.getPlayerId() + "OpenId:" + extraInfo.getOpenId() + ", PlayerDuration: " + extraInfo.getPlayerDuration());
                } else {
                    Log.i("TAG", "Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() { //获取失败
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    Log.i("TAG", "  rtnCode:" + rtnCode);
                    if (rtnCode == 7022) {
                        Log.i("TAG", "该玩家已经成年或者未实名认证111111");
                        // Code 7022 here also calls getGamePlayer(), so the JS login callback can
                        // fire from this path as well.
                        getGamePlayer();
                    } else if (rtnCode == 7002 && NetworkUtil.isNetworkAvailable(MainActivity.ins)) {
                        // 帐号未在中国大陆注册
                        Log.i("TAG", "帐号未在中国大陆注册");
                    } else if (rtnCode == 7006) {
                        Log.i("TAG", "帐号未在中国大陆注册");
                    }
                }
            }
        });
    }


    private static void exitSubmitPlayerEvent() {
        // Reuses the stored transactionId. If submitPlayerEvent has not succeeded, the static
        // field still holds its previous value.
        Task<String> task = client.submitPlayerEvent(transactionId, "GAMEEND");//"GAMEEND" 与之前上报保持一致
        //上报成功
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "submitPlayerEvent traceId: " + result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            //上报失败
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    Log.i("TAG", "rtnCode:" + rtnCode);
                }
            }
        });
    }

    /**
     * 检查IAP的运行环境，若该环境不可用，接入侧不应继续接下来的操作
     * 在接入侧调用isEnvReady接口，检查所连接的华为账号IAP服务所是否支持应用内支付：
     */
    public static void isEnvReady(final String data) {
        // SDKTool.showLoading is paired with SDKTool.hideLoading in the failure handlers of
        // isEnvReady, loadProduct and CreatePayInfo.
        SDKTool.showLoading();
        Task<IsEnvReadyResult> task = Iap.getIapClient(MainActivity.ins).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                //Used to check whether the IAP service is supported.
                if (result.getReturnCode() == OrderStatusCode.ORDER_STATE_SUCCESS) {
                    // The raw payment JSON string is passed along unchanged. Each later step
                    // parses it again.
                    loadProduct(data);
                } else {
                    Log.e("TAG", "isEnvReady 请求异常-----》》");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                SDKTool.hideLoading();
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    // When the account is not signed in and HMS supplies a resolution, the sign-in
                    // screen opens with request code 8001. Its result is delivered to
                    // MainActivity.
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(MainActivity.ins, 8001);
                            } catch (IntentSender.SendIntentException exp) {

                            }
                        }
                    } else {
                        status.getStatusCode();
                    }
                }
            }
        });
    }

    /**
     * 调用接口拉起支付页面，发起支付请求。接入侧需要提供商品ID（自定义）和支付透传参数（自定义），用于实现订单对账功能。
     */
    public static void CreatePayInfo(String data) {
        Log.i("TAG", "   支付数据：" + data);
        try {
            JSONObject paramsJson = new JSONObject(data);
            // Expects data like {"product_id":"p1","developerPayload":"x"}. get().toString() also
            // accepts a numeric id, so 123 becomes "123". A missing key throws JSONException,
            // which the catch below logs.
            String productId = paramsJson.get("product_id").toString();   //商品ID
            String payload = paramsJson.get("developerPayload").toString(); //透传参数
            Log.i("TAG", "支付信息---》》product_id：" + productId + "    developerPayload:" + payload);

            PurchaseIntentReq req = new PurchaseIntentReq();
            req.setProductId(productId);  //支付参数，设置商品ID
            req.setPriceType(0);  //商品类型（consumable（0）：消耗型（可多次购买） non-consumable（1）：非消耗型 subscription（2）：订阅型）
            req.setDeveloperPayload(payload); //开发者透传参数

            // The developer payload set above travels with the order, so it can be matched to the
            // purchase later.
            Task<PurchaseIntentResult> task = Iap.getIapClient(MainActivity.ins).createPurchaseIntent(req);

            task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                @Override
                public void onSuccess(PurchaseIntentResult result) {
                    Log.i("TAG", "   拉起支付成功 result：" + result.toString());
                    Status status = result.getStatus();

                    // Payment opens only when the result carries a resolution, with request code
                    // 8002 for MainActivity to match.
                    if (status.hasResolution()) {
                        try {
                            // Start the full-screen Activity for product payment in the form of PendingIntent.
                            Log.i("TAG", "createPurchaseIntent 拉起支付成功-----》》");
                            status.startResolutionForResult(MainActivity.ins, 8002);
                        } catch (IntentSender.SendIntentException exp) {
                            Log.e("TAG", "支付错误：" + exp.getMessage());
                        }
                    }

                }
            }).addOnFailureListener(new OnFailureListener() { //支付失败的回调
                @Override
                public void onFailure(Exception e) {
                    Log.i("TAG", "   支付失败");
                    // Hides the loading indicator shown by isEnvReady when the purchase intent
                    // cannot be created.
                    SDKTool.hideLoading();
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        Status status = apiException.getStatus();
                        int returnCode = apiException.getStatusCode();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "createPurchaseIntent 错误信息：" + e.getMessage());
        }
    }

    /**
     * 查询商品信息
     */
    public static void loadProduct(final String data) {
        List<String> productList = new ArrayList<String>();
        ProductInfoReq req = new ProductInfoReq();
        try {

            // Parses the same JSON that CreatePayInfo parses again later. Here it builds a
            // one-element product list for the lookup.
            JSONObject paramsJson = new JSONObject(data);
            String productId = paramsJson.get("product_id").toString();   //商品ID
            String payload = paramsJson.get("developerPayload").toString(); //透传参数
            Log.i("TAG", "支付信息---》》product_id：" + productId + "    developerPayload:" + payload);

            productList.add(productId);//商品ID
            req.setPriceType(0); //商品类型（consumable（0）：消耗型（可多次购买） non-consumable（1）：非消耗型 subscription（2）：订阅型）
            req.setProductIds(productList); //productList为商品ID集合
            // CreatePayInfo runs only when the result is non-null and has at least one product. An
            // empty list ends the chain silently.
            Iap.getIapClient(MainActivity.ins).obtainProductInfo(req).addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                @Override
                public void onSuccess(ProductInfoResult result) {
                    //Obtain the success result
                    if (result != null && !result.getProductInfoList().isEmpty()) {
                        Log.i("TAG", "查询商品:" + result.getProductInfoList());
                        //创建支付信息
                        CreatePayInfo(data);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("TAG", "查询商品错误:" + e.getMessage());
                    SDKTool.hideLoading();
                    // Lookup failure both hides the loading indicator and shows a toast.
                    Toast.makeText(MainActivity.ins, "获取商品信息失败", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    //支付成功后 发起 确认订单
    public static void Confirmation(String inAppPurchaseData) {
        //消耗商品
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        try {
            // The purchase token comes from the JSON string returned after payment. A parse
            // failure leaves purchaseToken at its initial value, and the consume request is still
            // sent.
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException err) {
        }
        req.setPurchaseToken(purchaseToken);
        // Consuming the owned consumable lets the same product be bought again.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(MainActivity.ins).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                }
            }
        });
    }


    /**
     * 消耗型商品的补单流程
     */
    public static void ReplacementOrder() {

        // priceType：商品类型consumable（0）：消耗型。 non-consumable（1）：非消耗型
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Price type 0 asks for owned consumables only. These are purchases that were paid for but
        // not yet consumed.
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(MainActivity.ins).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.i("TAG", "消耗型商品的补单流程----->>成功" + result.getInAppPurchaseDataList().size());

                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // The data list and the signature list are read at the same index i, so
                        // each purchase is paired with its own signature.
                        String inAppSignature = result.getInAppSignature().get(i);

                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // purchaseState is read, but every purchase in the list is forwarded
                            // to JS whatever its state.
                            int purchaseState = inAppPurchaseDataBean.getPurchaseState();

                            // 把订单数据交给游戏发货
                            String base64Data = Base64.getEncoder().encodeToString(inAppPurchaseData.getBytes());

                            // The raw purchase JSON is Base64-encoded from the platform default
                            // charset bytes, so its quotes and backslashes do not enter the JS
                            // literal directly.
                            JSONObject paramsJson = new JSONObject();
                            paramsJson.put("sign", inAppSignature);
                            paramsJson.put("content", base64Data);//数据转base64
                            // The JS argument is the order id, then the separator "#!", then the
                            // JSON object holding sign and content. The JS side must split on "#!"
                            // to read both parts.
                            ConchJNI.RunJS("AppBridgeTools.payCall('" + inAppPurchaseDataBean.getOrderID() + "#!" + paramsJson.toString() + "')");

                        } catch (JSONException e) {
                            Log.e("TAG", "e:" + e.getMessage());
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i("TAG", "消耗型商品的补单流程----->>失败:" + e.getMessage());
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int returnCode = iapApiException.getStatusCode();
                    Log.i("TAG", "消耗型商品的补单流程----->>e");
                } else {
                    Log.i("TAG", "消耗型商品的补单流程----->>失败   其他错误");
                }
            }
        });
    }


    /**
     * 查看玩家支付历史
     */
    public static void getPayHistory() {

        // priceType：商品类型consumable（0）：消耗型。 non-consumable（1）：非消耗型
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(0);
        // Unlike ReplacementOrder, this queries the purchase record rather than current owned
        // items, and it only logs entries without calling JS.
        Task<OwnedPurchasesResult> task = Iap.getIapClient(MainActivity.ins).obtainOwnedPurchaseRecord(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        Log.i("TAG", "查看下单历史-----》》");
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // The signature is read in step with the data entry, but only the purchase
                        // data is logged.
                        String inAppSignature = result.getInAppSignature().get(i);
                        Log.i("TAG", "inAppPurchaseData:" + inAppPurchaseData);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int returnCode = iapApiException.getStatusCode();
                }
            }
        });
    }
}
