// Stand-in for the HMS client API, not Huawei's SDK: why a connection failed. The stand-in's
// connections don't fail.
package com.huawei.hms.api;

public class ConnectionResult {
}
