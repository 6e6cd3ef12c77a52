/*
 * Loads a native library at most once per process and exposes two native byte-array routines, a
 * compressor and an uncompressor, along with a shared Codec instance. Callers should get true from
 * loadNativeLib before calling the native methods, because calling them while the library is not
 * loaded raises UnsatisfiedLinkError. isNativeLoaded then reports the cached outcome without
 * trying again.
 */
package com.qihoo.cleandroid.cleanwx.sdk.cloudquery.utils;

import android.content.Context;
import android.util.Log;

import logging.core.Logger;

import lib.clean.api.base.common.codec.Codec;
import lib.cleanimpl.core.base.codec.DefaultCodec;

public class JZlib {
    private static final String LIB_NAME = "stub_1.2";

    // 0: not attempted, 1: load attempted, 2: loaded
    public static volatile int sNativeLoadState;

    public static native byte[] zlib_compress(byte[] buf, int offset, int size);
    public static native byte[] zlib_uncompress(byte[] buf, int offset, int size, int rawDataLen);

    public static Codec codec = new DefaultCodec();

    /**
     * Synchronized so that concurrent first callers cannot both attempt the load.
     */
    public static synchronized boolean loadNativeLib(Context context) {
        if (sNativeLoadState == 0) {
            // The state moves to 1 before the attempt, so a failed load is never retried and every
            // later call returns false.
            sNativeLoadState = 1;
            boolean loadSuccess;
            try {
                System.loadLibrary(LIB_NAME);
                loadSuccess = true;
            } catch (Throwable e) {
                Logger.log(Log.VERBOSE, "tryLoadNativeLib: error=" + e.getMessage());
                loadSuccess = false;
            }
            if (loadSuccess) {
                sNativeLoadState = 2;
            }
        }
        return sNativeLoadState == 2;
    }

    public static synchronized boolean isNativeLoaded() {
        return sNativeLoadState == 2;
    }

}
