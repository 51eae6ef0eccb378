package com.norlario.tzjcby.huawei.util;

/**
 * A callback that LoginHuawei hands a result to: a Player, an AuthHuaweiId or the Exception of a
 * failed call.
 */
public interface CustomCallback {

    void callback(Object value) throws Exception;
}
