package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's back-link settings (not the real SDK): the address and button text that an ad's page returns with. */
public class BackUrlInfo {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
