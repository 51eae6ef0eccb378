// Stand-in for the HMS pay API, not Huawei's SDK: a pay request.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {

    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String url;
    public int sdkChannel;
    public String urlVer;
    public String country;
    public String currency;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
}
