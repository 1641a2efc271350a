package com.tencent.connect.common;

/**
 * Stand-in for the QQ SDK, which is not served: the request codes of QQ's activity results.
 */
public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10100;
}
