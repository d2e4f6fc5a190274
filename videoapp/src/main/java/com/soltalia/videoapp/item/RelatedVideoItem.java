package com.soltalia.videoapp.item;

/**
 * A video related to the one being watched. Stored in the history and sent to WatchVideoActivity
 * as JSON, both read back as VideoItem, so the shared field names match VideoItem's.
 */
public class RelatedVideoItem {

    private String id;
    private String caption;
    private String cover;
    private String path;
    private String head;
    private int diff;
    private boolean isFavorite;
    private int downloadStatus;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
