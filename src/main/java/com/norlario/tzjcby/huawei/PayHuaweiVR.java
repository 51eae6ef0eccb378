/*
 * Bridges a Unity game to the Huawei HMS pay API. A static entry point hands product and order
 * fields to a lazily created shared instance. That instance builds a pay request and shows the
 * payment screen only after its HuaweiApiClient has reported a connection. init must be called
 * first with the host Activity: it builds the client and starts connecting, and the connection
 * callbacks raise the connectStatus flag that startPay checks. The host Activity must forward
 * onActivityResult here. A successful payment is signature-checked, and if that check fails the
 * order is queried by the saved request id, with outcomes reported to Unity as "0", "-1" or "-2".
 */
package com.norlario.tzjcby.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.norlario.tzjcby.huawei.util.Constant;
import com.norlario.tzjcby.huawei.util.PaySignUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class PayHuaweiVR
{
    /**
     * Lazily created by getInstance. Both startPayVR and onConnectResult go through it, so the
     * state set by init must live on this same object for payments to go ahead.
     */
    private static PayHuaweiVR instance;
    /**
     * Request code passed to startResolutionForResult; onActivityResult ignores every other code.
     */
    private final int REQUEST_PAY = 101;
    private Activity activity = null;
    /**
     * Null until init runs, so a payment attempted before init stops at the connectStatus check,
     * since the flag is still false.
     */
    private HuaweiApiClient mClient = null;
    /**
     * Holds the last request id passed to startPay and is read by startQueryOrder, so a newer
     * startPay replaces the id that a later query would use.
     */
    private String requestID = "";
    /**
     * Set to true only in onConnectResult after a confirmed connection; no code here sets it back
     * to false.
     */
    private boolean connectStatus = false;

    public PayHuaweiVR()
    {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PayHuaweiVR getInstance()
    {
        if (instance == null)
            instance = new PayHuaweiVR();
        return instance;
    }

    /**
     * Uses the application context to build the client, but the Activity itself for connect and
     * for launching the payment screen. A connection starts only when the client is not already
     * connected, and its result arrives asynchronously through the callbacks set in getApiClient.
     */
    public void init(Activity act)
    {
        activity = act;
        mClient = getApiClient(activity.getApplicationContext());

        if (mClient != null && !mClient.isConnected())
            startConnect();
    }

    /**
     * Static entry that forwards to the shared instance; if no connection has succeeded yet,
     * nothing happens beyond a log line.
     */
    public static void startPayVR(String productName, String productDesc, String amount, String requestId, String url, String sign, String MerchantName)
    {
        getInstance().startPay(productName, productDesc, amount, requestId, url, sign, MerchantName);
    }

    /**
     * HuaweiApiClient 连接结果状态
     */
    private enum ConnectStatus
    {
        /**
         * 连接成功
         */
        CONNECT_STATUS_SUCCUSS,
        /**
         * 连接中断
         */
        CONNECT_STATUS_SUSSPAND,
        /**
         * 连接失败
         */
        CONNECT_STATUS_FAILED,
    }

    /**
     * 连接华为服务器
     */
    private void startConnect()
    {
        Log.d("Unity", "startConnect");
        // connect needs the Activity, so init must already have set it.
        mClient.connect(activity);
    }

    /**
     * Registers only the pay API and routes all three connection outcomes into onConnectResult.
     */
    private HuaweiApiClient getApiClient(Context cont)
    {
        HuaweiApiClient.Builder builder = new HuaweiApiClient.Builder(cont);
        builder.addApi(HuaweiPay.PAY_API);

        // 连接结果回调
        HuaweiApiClient.ConnectionCallbacks mConnCB = new HuaweiApiClient.ConnectionCallbacks()
        {

            @Override
            public void onConnected()
            {
                Log.d("Unity", "onConnected");
                onConnectResult(ConnectStatus.CONNECT_STATUS_SUCCUSS);
            }

            @Override
            public void onConnectionSuspended(int cause)
            {
                Log.d("Unity", "onConnectionSuspended");
                onConnectResult(ConnectStatus.CONNECT_STATUS_SUSSPAND);
            }
        };
        builder.addConnectionCallbacks(mConnCB);

        // 连接失败监听
        HuaweiApiClient.OnConnectionFailedListener mOnConnectionFailedListener = new HuaweiApiClient.OnConnectionFailedListener()
        {

            @Override
            public void onConnectionFailed(ConnectionResult result)
            {
                Log.d("Unity", "onConnectionFailed");
                onConnectResult(ConnectStatus.CONNECT_STATUS_FAILED);
            }
        };
        builder.addOnConnectionFailedListener(mOnConnectionFailedListener);

        HuaweiApiClient mHuaweiApiClient = builder.build();

        return mHuaweiApiClient;

    }

    /**
     * On success, rechecks isConnected before raising the flag. A suspension triggers a reconnect.
     * A failure is only logged, so connectStatus keeps its previous value.
     */
    private void onConnectResult(ConnectStatus status)
    {
        if (status == ConnectStatus.CONNECT_STATUS_SUCCUSS)
        {
            if (mClient != null && mClient.isConnected())
            {
                // 建立连接成功，开始支付
                Log.d("Unity", "连接成功，开始支付");
                // Writes the flag on the shared instance rather than on this, so a startPay
                // reached through startPayVR sees it.
                PayHuaweiVR.getInstance().connectStatus = true;
            }
        }
        else if (status == ConnectStatus.CONNECT_STATUS_SUSSPAND)
        {
            Log.d("Unity", "开始连接！");
            startConnect();
        }
        else if (status == ConnectStatus.CONNECT_STATUS_FAILED)
        {
            Log.e("Unity", "连接失败！");
        }
    }

    /**
     * Collects the order fields in a map, then copies them back into a PayReq with casts matching
     * the stored types: sdkChannel as Integer 1 and urlver as the string "2". Country and currency
     * are fixed to CN and CNY, and serviceCatalog to "X6".
     */
    private PayReq createPayReq(String productName, String productDesc, String amount, String requestId, String url, String sign, String MerchantName)
    {
        Map<String, Object> data = new HashMap<>();
        data.put("merchantId", Constant.getMerchantID());
        data.put("applicationID", Constant.getAppID());
        data.put("productName", productName);
        data.put("productDesc", productDesc);
        data.put("requestId", requestId);
        data.put("sdkChannel", 1);
        data.put("urlver", "2");
        data.put("amount", amount);
        data.put("url", url);
        data.put("country", "CN");
        data.put("currency", "CNY");
        PaySignUtil.rsaSign(PaySignUtil.getSignData(data));

        PayReq payReq = new PayReq();
        payReq.productName = (String)data.get("productName");
        payReq.productDesc = (String)data.get("productDesc");
        payReq.merchantId = Constant.getMerchantID();
        payReq.applicationID = (String)data.get("applicationID");
        payReq.amount = (String)data.get("amount");
        payReq.requestId = (String)data.get("requestId");
        payReq.url = (String)data.get("url");
        payReq.sdkChannel = (Integer)data.get("sdkChannel");
        payReq.urlVer = (String)data.get("urlver");
        payReq.country = (String)data.get("country");
        payReq.currency = (String)data.get("currency");
        // The signature comes from the caller's sign argument, not from the map built above.
        payReq.sign = sign;
        payReq.merchantName = MerchantName;
        payReq.serviceCatalog = "X6";

        return payReq;
    }

    private void startPay(String productName, String productDesc, String amount, String requestId, String url, String sign, String MerchantName)
    {
        // Without a connected client the request is dropped with only a log entry, and Unity
        // receives no message.
        if (!connectStatus)
        {
            Log.d("Unity", "连接状态为false！");
            return;
        }

        // 保存请求号，验签失败时用于查询订单
        requestID = requestId;

        // The request id is saved before the call, so a later order query refers to this payment.
        PayReq payReq = createPayReq(productName, productDesc, amount, requestId, url, sign, MerchantName);

        // 调用接口
        PendingResult<PayResult> payResult = HuaweiPay.HuaweiPayApi.pay(mClient, payReq);
        // 处理Pay请求的返回值/状态码
        payResult.setResultCallback(new ResultCallback<PayResult>()
        {
            @Override
            public void onResult(PayResult result)
            {
                if (result == null)
                {
                    Log.e("Unity", "payResult is null");
                    return;
                }

                Status status = result.getStatus();
                if (status == null)
                {
                    Log.e("Unity", "status is null");
                    return;
                }

                // 根据Status中的status code判断支付请求是否成功
                if (status.getStatusCode() == 0)
                {
                    // Status code 0 means the request was accepted and carries a resolution that
                    // opens the payment UI. Any other code is logged and the flow ends with no
                    // Unity message.
                    try
                    {
                        // 拉起支付界面，结果在onActivityResult中返回
                        status.startResolutionForResult(activity, REQUEST_PAY);
                    } catch (IntentSender.SendIntentException exp)
                    {
                        Log.e("Unity", "SendIntentException");
                    }
                }
                else
                {
                    Log.e("Unity", "pay state failed");
                }
            }
        });
    }

    /**
     * Must be called from the host Activity's own onActivityResult, or payment results are never
     * processed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != REQUEST_PAY)
        {
            return;
        }
        // -1 is Activity.RESULT_OK, so a cancelled or failed payment screen returns without
        // notifying Unity.
        if (resultCode != -1)
        {
            return;
        }
        switch (requestCode)
        {
            case REQUEST_PAY:
                // 解析支付结果数据
                PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
                dealPayResult(payResultInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 处理支付结果
     */
    private void dealPayResult(PayResultInfo res)
    {
        // Return code 0 leads to a signature check against Constant's public key. If the check
        // passes, Unity is told "0"; if it fails, the flow falls back to an order query. Nonzero
        // codes go to dealPayResultErrCode, which only logs.
        if (res == null)
            return;
        int rtnCode = res.getReturnCode();

        if (rtnCode == 0)
        {
            Log.d("Unity", "支付成功!");
            // 支付成功，验签
            if (PaySignUtil.checkSign(res, Constant.getPublicKey()))
            {
                Log.d("Unity", "支付成功且验签成功，发放商品！具体商品后台发送，前台做同步！");
                UnityPlayer.UnitySendMessage(MainActivity.GAME_OBJECT_NAME, MainActivity.GAME_PAY_CALL_BACK,  "0");
            }
            else
                startQueryOrder();// 支付成功，验签失败，查询订单
        }
        else
            dealPayResultErrCode(rtnCode);
    }

    /**
     * 处理支付失败情况下的返回码，目前只记录日志
     *
     * @param code
     *            支付请求的返回码
     */
    public void dealPayResultErrCode(int code)
    {
        Log.d("Unity", "支付失败处理！");
    }

    /**
     * 查询订单信息
     */
    private void startQueryOrder()
    {
        // Queries by the requestID saved in startPay. The callback reports "0" when the order's
        // signature checks out, "-1" when it does not, and "-2" when the query returns a nonzero
        // code.
        PendingResult<OrderResult> payResult = HuaweiPay.HuaweiPayApi.getOrderDetail(mClient,
                createOrderRequest(requestID));
        payResult.setResultCallback(new ResultCallback<OrderResult>()
        {
            @Override
            public void onResult(OrderResult payResult)
            {
                Log.d("Unity", "startQueryOrder success");

                if (payResult.getReturnCode() == 0)
                {
                    // 订单信息查询成功,验签
                    if (PaySignUtil.checkSign(payResult, Constant.getPublicKey()))// 验签
                    {
                        Log.d("Unity", "订单验签成功，发放商品! " + payResult.getOrderID());
                        UnityPlayer.UnitySendMessage(MainActivity.GAME_OBJECT_NAME, MainActivity.GAME_PAY_CALL_BACK,  "0");
                    }
                    else
                    {
                        Log.d("Unity", "订单验签失败!");
                        UnityPlayer.UnitySendMessage(MainActivity.GAME_OBJECT_NAME, MainActivity.GAME_PAY_CALL_BACK,  "-1");
                    }
                }
                else
                {
                    Log.d("Unity", "订单查询失败!");
                    UnityPlayer.UnitySendMessage(MainActivity.GAME_OBJECT_NAME, MainActivity.GAME_PAY_CALL_BACK,  "-2");
                }
            }
        });
    }

    /**
     * 创建订单查询请求
     *
     * @param requestId
     *            orderRequest必须包含requestID 用于验证订单
     * @return orderRequest 封装了订单请求对象 用于查询订单
     */
    private static OrderRequest createOrderRequest(String requestId)
    {
        // The same merchantId, requestId, keyType "1" and time go both into the request and into
        // the map that is signed, so the signed text matches the fields sent. time is the current
        // epoch milliseconds as a decimal string.
        String merchantId = Constant.getMerchantID();
        String time = String.valueOf(System.currentTimeMillis());

        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setRequestId(requestId);
        orderRequest.setKeyType("1");
        orderRequest.setMerchantId(merchantId);
        orderRequest.setTime(time);

        Map<String, Object> data = new HashMap<>();
        data.put("merchantId", merchantId);
        data.put("requestId", requestId);
        data.put("keyType", "1");
        data.put("time", time);
        String sign = PaySignUtil.getSignData(data);
        String strData = PaySignUtil.rsaSign(sign);
        orderRequest.setSign(strData);

        return orderRequest;
    }
}
