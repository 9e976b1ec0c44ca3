package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's back-link settings (not the real SDK): the address and button text
 * that an ad's page returns with. The stand-in ads open no page, so nothing reads them here.
 */
public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String btnName) {
    }
}
