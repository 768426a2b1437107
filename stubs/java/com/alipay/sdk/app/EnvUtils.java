/* Stand-in for the Alipay SDK's EnvUtils: a billing stand-in that always runs in the live
 * environment, never the sandbox. */
package com.alipay.sdk.app;

public class EnvUtils {

    public static boolean isSandBox() {
        return false;
    }
}
