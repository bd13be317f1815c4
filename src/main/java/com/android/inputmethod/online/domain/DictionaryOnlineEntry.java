package com.android.inputmethod.online.domain;

/**
 * One dictionary of the online list. status: 0 not installed, 1 installed, 2 installed and an
 * update exists, 3 the last download failed.
 */
public final class DictionaryOnlineEntry {
    public String lan;
    public String name;
    public String icon;
    public String downloadurl;
    public int version;
    /**
     * These are plain public fields. Nothing checks that status lies in 0 to 3.
     */
    public int status;
}
