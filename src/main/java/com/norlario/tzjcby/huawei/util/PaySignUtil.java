/*
 * Builds the text that payment signatures cover, signs it with the merchant key from Constant, and
 * checks Huawei's signatures against a given public key. getSignData makes one canonical string
 * from a map. rsaSign signs that string for an outgoing request. Each checkSign overload reads the
 * same five fields from a pay-screen answer or an order query result, rebuilds the string and
 * verifies it. Errors with keys, algorithms or signature decoding come back as null from rsaSign
 * or false from checkSign, never as an exception.
 */
package com.norlario.tzjcby.huawei.util;

import android.util.Base64;
import android.util.Log;

import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs payment requests with the merchant's private key and verifies Huawei's signatures with the
 * payment public key, both SHA256withRSA over getSignData's text.
 */
public class PaySignUtil {

    private static final String ALGORITHM = "SHA256withRSA";

    /**
     * The keys in ascending order as key=value joined by &. sign and null or empty values are left
     * out.
     */
    public static String getSignData(Map<String, Object> params) {
        StringBuilder content = new StringBuilder();
        // Copying into a TreeMap sorts the keys in String order, which is case-sensitive. For
        // example {requestId=r1, amount=6.00, sign=s} gives "amount=6.00&requestId=r1". A null key
        // would make the copy throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            // Emptiness is judged on toString(), so a number such as returnCode 0 is kept as
            // "returnCode=0".
            if ("sign".equals(entry.getKey()) || value == null || value.toString().isEmpty()) {
                continue;
            }
            // The & goes only between pairs, so an empty or fully filtered map gives "".
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(value);
        }
        return content.toString();
    }

    /**
     * Returns null, after logging, when the merchant's private key can't be used.
     */
    public static String rsaSign(String content) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(Constant.getPrivateKey(), Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the signature on one line, with no line breaks inside it.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("Unity", "rsaSign failed: " + e);
            return null;
        }
    }

    public static boolean checkSign(PayResultInfo result, String publicKey) {
        return checkSign(result.getReturnCode(), result.getOrderID(), result.getAmount(),
                result.getRequestId(), result.getTime(), result.getSign(), publicKey);
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        return checkSign(result.getReturnCode(), result.getOrderID(), result.getAmount(),
                result.getRequestId(), result.getTime(), result.getSign(), publicKey);
    }

    /**
     * The map is checked in sorted order: amount, orderID, requestId, returnCode, time. Any of
     * these that is null or empty drops out of the signed text.
     */
    private static boolean checkSign(int returnCode, String orderID, String amount, String requestId,
                                     String time, String sign, String publicKey) {
        Map<String, Object> data = new HashMap<>();
        data.put("returnCode", returnCode);
        data.put("orderID", orderID);
        data.put("amount", amount);
        data.put("requestId", requestId);
        data.put("time", time);
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(key);
            signature.update(getSignData(data).getBytes(StandardCharsets.UTF_8));
            // A sign that is not valid Base64 throws, and the catch below turns that into false.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
