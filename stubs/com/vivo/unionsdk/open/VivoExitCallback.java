package com.vivo.unionsdk.open;

/** Stand-in for the vivo account SDK's exit callback (not the real SDK). */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
