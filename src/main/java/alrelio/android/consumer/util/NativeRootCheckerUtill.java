/*
 * Loads the native "tool-checker" library once at class initialization and records success; check
 * isNativeLoaded before calling checkForRoot, which otherwise throws UnsatisfiedLinkError.
 */
package alrelio.android.consumer.util;

import logging.Logger;

public class NativeRootCheckerUtill {

    private static boolean nativeLoaded = false;

    static {
        try {
            System.loadLibrary("tool-checker");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError error) {
            Logger.error("error :" + error.getMessage());
        }
    }

    public native int checkForRoot(Object[] pObjArr);

    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }

}
