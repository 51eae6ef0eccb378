/*
 * Checks the canonical sign text and signature verification against a key pair made in the test,
 * so neither depends on the keys in Constant.
 */
package com.norlario.tzjcby.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.huawei.hms.support.api.pay.HuaweiPay;
import com.norlario.tzjcby.huawei.util.PaySignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaySignUtilTest {

    @Test
    public void signDataSortsKeysAndLeavesOutSignAndEmptyValues() {
        Map<String, Object> data = new HashMap<>();
        data.put("requestId", "r1");
        data.put("amount", "6.00");
        data.put("sign", "s");
        data.put("url", "");
        data.put("country", null);
        // The int is kept as "1", while sign, the empty url and the null country all drop out. The
        // rest come out in sorted key order.
        data.put("sdkChannel", 1);
        assertEquals("amount=6.00&requestId=r1&sdkChannel=1", PaySignUtil.getSignData(data));
    }

    @Test
    public void checkSignVerifiesThePayScreensAnswer() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        // This is the exact text that checkSign rebuilds from the five answer fields in sorted key
        // order. Signing it here stands in for Huawei's signature.
        signer.update("amount=6.00&orderID=o9&requestId=r1&returnCode=0&time=1".getBytes(StandardCharsets.UTF_8));
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // %s is the amount, so the same signature can be paired with the amount it covers or with
        // a different one.
        String answer = "{'returnCode':0,'orderID':'o9','amount':'%s','requestId':'r1','time':'1','sign':'" + sign + "'}";

        assertTrue(PaySignUtil.checkSign(HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(
                new Intent().putExtra("pay_result", String.format(answer, "6.00"))), publicKey));
        // Changing the amount to 0.01 changes the rebuilt text, so the signature made over 6.00 no
        // longer verifies.
        assertFalse(PaySignUtil.checkSign(HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(
                new Intent().putExtra("pay_result", String.format(answer, "0.01"))), publicKey));
    }
}
