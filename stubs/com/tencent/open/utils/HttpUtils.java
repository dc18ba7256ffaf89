/* Stand-in for the Tencent open SDK's HTTP helper, which no registry here serves: only its two exceptions. */
package com.tencent.open.utils;

public class HttpUtils {

    public static class NetworkUnavailableException extends Exception {
    }

    public static class HttpStatusException extends Exception {
    }
}
