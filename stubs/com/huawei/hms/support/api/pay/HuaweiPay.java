// Stand-in for the HMS pay API, not Huawei's SDK. It holds no Huawei key and signs nothing.
//
// pay() opens the pay screen: an Intent with the request's fields as extras. The screen answers
// with an Intent whose extra "pay_result" holds:
//   {"returnCode": 0, "orderID": "...", "amount": "1.00", "requestId": "...", "time": "...", "sign": "..."}
// An answer without it is a cancelled payment. Orders that pay() opened stay in an order book, and
// only a test's own markPaid call marks one paid.
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HuaweiPay {

    public static final String PAY_API = "HuaweiPay.API";

    /** Return codes of a cancelled payment, of an order not paid and of a client not connected. */
    public static final int CANCELLED = 1;
    public static final int NOT_PAID = 2;
    public static final int NOT_CONNECTED = 3;

    private static final Map<String, PayReq> orders = new HashMap<>();
    private static final Set<String> paid = new HashSet<>();

    /** For tests: marks the order with this request id paid. */
    public static void markPaid(String requestId) {
        paid.add(requestId);
    }

    public static class HuaweiPayApi {

        public static PendingResult<PayResult> pay(HuaweiApiClient client, PayReq request) {
            if (!client.isConnected()) {
                return new PendingResult<>(new PayResult(new Status(NOT_CONNECTED)));
            }
            orders.put(request.requestId, request);
            Intent screen = new Intent("com.huawei.hms.pay.PAY");
            for (Field field : PayReq.class.getFields()) {
                try {
                    screen.putExtra(field.getName(), String.valueOf(field.get(request)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return new PendingResult<>(new PayResult(new Status(0, screen)));
        }

        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            String json = data == null ? null : data.getStringExtra("pay_result");
            try {
                return new PayResultInfo(json == null ? new JSONObject() : new JSONObject(json));
            } catch (JSONException e) {
                return new PayResultInfo(new JSONObject());
            }
        }

        public static PendingResult<OrderResult> getOrderDetail(HuaweiApiClient client, OrderRequest request) {
            String requestId = request.getRequestId();
            PayReq order = orders.get(requestId);
            int returnCode = order != null && paid.contains(requestId) ? 0 : NOT_PAID;
            return new PendingResult<>(new OrderResult(returnCode, requestId,
                    order == null ? null : order.amount, request.getTime()));
        }
    }
}
