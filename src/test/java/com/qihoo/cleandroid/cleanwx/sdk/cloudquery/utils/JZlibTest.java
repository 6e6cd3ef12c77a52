/*
 * Tests the JZlib native wrapper: loading twice succeeds, a compressed slice inflated from an
 * offset inside a larger buffer gives back the same bytes, and bad lengths or non-zlib input give
 * null.
 */
package com.qihoo.cleandroid.cleanwx.sdk.cloudquery.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;

public class JZlibTest {

    @Test
    public void loadsOnceAndRoundTripsASlice() {
        assertTrue(JZlib.loadNativeLib(null));
        assertTrue(JZlib.loadNativeLib(null));
        byte[] buf = "xx-hello hello hello zlib-yy".getBytes();
        // Compresses the 23 bytes from offset 3, "hello hello hello zlib-".
        byte[] packed = JZlib.zlib_compress(buf, 3, 23);
        byte[] framed = new byte[packed.length + 2];
        // Placing the output 2 bytes into a larger array checks that uncompress honours its
        // offset; the last argument is the expected raw length.
        System.arraycopy(packed, 0, framed, 2, packed.length);
        assertArrayEquals(Arrays.copyOfRange(buf, 3, 26), JZlib.zlib_uncompress(framed, 2, packed.length, 23));
        // a raw length too small or negative, or data that is not zlib, gives null
        assertNull(JZlib.zlib_uncompress(packed, 0, packed.length, 5));
        assertNull(JZlib.zlib_uncompress(packed, 0, packed.length, -1));
        assertNull(JZlib.zlib_uncompress(buf, 0, buf.length, 100));
    }
}
