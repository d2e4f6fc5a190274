/*
 * Holds one program tile: id, caption, cover, head and path, each a String set through its setter.
 */
package com.soltalia.videoapp.item;

/**
 * A program (show) of the home grid.
 */
public class ProgramItem {

    private String id;
    private String caption;
    private String cover;
    private String head;
    private String path;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
