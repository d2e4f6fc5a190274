/*
 * Holds one game card as String fields: caption, market link, cover, small_top, small_bottom and
 * head, each read and written through accessors named like the fields. Every field starts null
 * until its setter runs.
 */
package com.soltalia.videoapp.item;

/**
 * A game card. package_name holds the game's market URL.
 */
public class GameItem {

    private String id;
    private String caption;
    private String package_name;
    private String cover;
    private String small_top;
    private String small_bottom;
    private String head;

    /**
     * id has a setter but no getter, so it cannot be read back through this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSmall_top() {
        return small_top;
    }

    public void setSmall_top(String small_top) {
        this.small_top = small_top;
    }

    public String getSmall_bottom() {
        return small_bottom;
    }

    public void setSmall_bottom(String small_bottom) {
        this.small_bottom = small_bottom;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
