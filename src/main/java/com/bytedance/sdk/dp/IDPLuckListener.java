/*
 * Single-method callback interface; implementers receive onDPNewsDetailExit2.
 */
package com.bytedance.sdk.dp;

public interface IDPLuckListener {
    void onDPNewsDetailExit2();
}
