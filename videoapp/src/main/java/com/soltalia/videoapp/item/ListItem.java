/*
 * Holds one list card's id, caption, cover and head, filled either all at once by the constructor
 * or field by field.
 */
package com.soltalia.videoapp.item;

/**
 * A list card (favourites, downloads, clip-ups or a server list).
 */
public class ListItem {

    private String id;
    private String caption;
    private String cover;
    private String head;

    /**
     * Leaves every field null for the setters to fill.
     */
    public ListItem() {
    }

    public ListItem(String id, String caption, String cover, String head) {
        this.id = id;
        this.caption = caption;
        this.cover = cover;
        this.head = head;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * head can be set but has no getter here.
     */
    public void setHead(String head) {
        this.head = head;
    }
}
