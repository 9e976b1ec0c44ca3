package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's error (not the real SDK): says why an ad could not load. */
public class VivoAdError {
    private final String msg;

    public VivoAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "VivoAdError: " + msg;
    }
}
