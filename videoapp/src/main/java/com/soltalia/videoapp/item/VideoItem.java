package com.soltalia.videoapp.item;

/**
 * One video of a list. Stored in TinyDB through Gson, and read back from the JSON of
 * VideoSourceItem and RelatedVideoItem, so the field names must match theirs.
 */
public class VideoItem {

    private String id;
    private String caption;
    private String package_name;
    // Callers call equalsIgnoreCase on the cover, so it is never left null.
    private String cover = "";
    private String url;
    private String path;
    private boolean isFavorite;
    // 0 not downloaded, 1 downloading, 2 downloaded
    private int downloadStatus;
    private int downloadId;

    public VideoItem() {
    }

    public VideoItem(String id, String caption, String package_name, String cover, String url, String path, boolean isFavorite, int downloadStatus) {
        this.id = id;
        this.caption = caption;
        this.package_name = package_name;
        this.cover = cover;
        this.url = url;
        this.path = path;
        this.isFavorite = isFavorite;
        this.downloadStatus = downloadStatus;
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

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
}
