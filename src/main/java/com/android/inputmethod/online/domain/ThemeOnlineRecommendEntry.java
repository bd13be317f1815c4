/*
 * Holds one theme of the online store as plain fields that are set and read through accessors. The
 * only logic is in two places: the preview list, which is created empty with the object and grows
 * through addPreviewImgUrl, and getShareMark, which always returns false.
 */
package com.android.inputmethod.online.domain;

import java.util.ArrayList;

/**
 * A theme of the online store's lists. type: 0 default, 1 new, 2 hot, 3 a banner slide;
 * mCycleImgUrl is the banner picture and previewImgUrlList the detail's pictures.
 */
public class ThemeOnlineRecommendEntry {
    private int themeId;
    private String themeName;
    private String themePkgName;
    private String authorName;
    private String themeSize;
    private String themeDesc;
    private String themeIconUrl;
    /**
     * The download count is held as a String; nothing here parses it or checks that it is a
     * number.
     */
    private String downLoadNum;
    private String typeName;
    private String mCycleImgUrl;
    private int priority;
    /**
     * Holds one of the type codes listed above, but setType accepts any int without checking it.
     */
    private int type;
    /**
     * The rating is stored exactly as given; no range is enforced here.
     */
    private float rate;
    private boolean isInstall;
    /**
     * The list is final and created empty, so getPreviewImgUrlList never returns null. The getter
     * hands out this same list rather than a copy, so changes made through it show in the entry.
     */
    private final ArrayList<String> previewImgUrlList = new ArrayList<String>();

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemePkgName() {
        return themePkgName;
    }

    public void setThemePkgName(String themePkgName) {
        this.themePkgName = themePkgName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getThemeSize() {
        return themeSize;
    }

    public void setThemeSize(String themeSize) {
        this.themeSize = themeSize;
    }

    public String getThemeDesc() {
        return themeDesc;
    }

    public void setThemeDesc(String themeDesc) {
        this.themeDesc = themeDesc;
    }

    public String getThemeIconUrl() {
        return themeIconUrl;
    }

    public void setThemeIconUrl(String themeIconUrl) {
        this.themeIconUrl = themeIconUrl;
    }

    public String getDownLoadNum() {
        return downLoadNum;
    }

    public void setDownLoadNum(String downLoadNum) {
        this.downLoadNum = downLoadNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getmCycleImgUrl() {
        return mCycleImgUrl;
    }

    public void setmCycleImgUrl(String mCycleImgUrl) {
        this.mCycleImgUrl = mCycleImgUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    /** Whether the theme is shared for a reward: no theme of the store is. */
    public boolean getShareMark() {
        return false;
    }

    public ArrayList<String> getPreviewImgUrlList() {
        return previewImgUrlList;
    }

    /**
     * Appends at the end, so the pictures keep the order in which they were added; duplicates and
     * null are not filtered out.
     */
    public void addPreviewImgUrl(String url) {
        previewImgUrlList.add(url);
    }
}
