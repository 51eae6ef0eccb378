package com.norlario.tzjcby.huawei.util;

/**
 * The app's AppGallery payment settings. The values belong to the merchant's AppGallery account and
 * are not known here: each is a placeholder to replace with the account's own. Until then rsaSign
 * signs nothing and checkSign verifies no payment.
 */
public class Constant {

    private static final String APP_ID = "PLACEHOLDER_APP_ID";

    private static final String MERCHANT_ID = "PLACEHOLDER_MERCHANT_ID";

    // 支付公钥：验证华为返回结果的签名（Base64, X.509）
    private static final String PUBLIC_KEY = "PLACEHOLDER_PAY_PUBLIC_KEY";

    // 商户私钥：签名支付请求和订单查询（Base64, PKCS#8）
    private static final String PRIVATE_KEY = "PLACEHOLDER_MERCHANT_PRIVATE_KEY";

    public static String getAppID() {
        return APP_ID;
    }

    public static String getMerchantID() {
        return MERCHANT_ID;
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    public static String getPrivateKey() {
        return PRIVATE_KEY;
    }
}
