package com.vivo.unionsdk.open;

/** Stand-in for the vivo account SDK's real-name status callback (not the real SDK). */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
