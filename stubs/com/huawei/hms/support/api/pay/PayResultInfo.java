// Stand-in for the HMS pay API, not Huawei's SDK: the pay screen's answer (see HuaweiPay for the
// format).
package com.huawei.hms.support.api.pay;

import org.json.JSONObject;

public class PayResultInfo {

    private final JSONObject info;

    public PayResultInfo(JSONObject info) {
        this.info = info;
    }

    public int getReturnCode() {
        return info.optInt("returnCode", HuaweiPay.CANCELLED);
    }

    public String getOrderID() {
        return info.optString("orderID", null);
    }

    public String getAmount() {
        return info.optString("amount", null);
    }

    public String getRequestId() {
        return info.optString("requestId", null);
    }

    public String getTime() {
        return info.optString("time", null);
    }

    public String getSign() {
        return info.optString("sign", null);
    }
}
