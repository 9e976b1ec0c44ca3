package com.vivo.unionsdk.open;

/** Stand-in for the vivo account SDK's login callback (not the real SDK). */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
