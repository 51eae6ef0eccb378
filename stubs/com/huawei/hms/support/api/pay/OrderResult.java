// Stand-in for the HMS pay API, not Huawei's SDK: an order from the stand-in's order book. It is
// never signed.
package com.huawei.hms.support.api.pay;

public class OrderResult {

    private final int returnCode;
    private final String requestId;
    private final String amount;
    private final String time;

    public OrderResult(int returnCode, String requestId, String amount, String time) {
        this.returnCode = returnCode;
        this.requestId = requestId;
        this.amount = amount;
        this.time = time;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getOrderID() {
        return requestId;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTime() {
        return time;
    }

    public String getSign() {
        return null;
    }
}
