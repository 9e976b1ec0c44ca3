package com.vivo.unionsdk.open;

/** Stand-in for the vivo account SDK's real-name info callback (not the real SDK). */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int ageRange);

    void onGetRealNameInfoFailed();
}
