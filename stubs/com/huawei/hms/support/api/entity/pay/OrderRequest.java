// Stand-in for the HMS pay API, not Huawei's SDK: an order query.
package com.huawei.hms.support.api.entity.pay;

/**
 * Holds an order query's fields; only the request id and time can be read back.
 */
public class OrderRequest {

    private String requestId;
    private String keyType;
    private String merchantId;
    private String time;
    private String sign;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
