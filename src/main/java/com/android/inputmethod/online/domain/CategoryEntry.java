package com.android.inputmethod.online.domain;

/** A category of the theme store: its id, name, priority (a number), picture and picType ("1" a full row, "0" half a row). */
public class CategoryEntry {
    private String id;
    private String name;
    /**
     * priority is kept as a string. Compared as text, "10" sorts before "9".
     */
    private String priority;
    private String picUrl;
    /**
     * imagetype holds the picType value, "1" or "0", as a string.
     */
    private String imagetype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getImagetype() {
        return imagetype;
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }
}
