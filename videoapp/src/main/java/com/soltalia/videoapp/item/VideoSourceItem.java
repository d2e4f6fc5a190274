/*
 * Holds the video on screen: its stream source, related videos and the neighbours before and after
 * it, plus the favourite and download flags. Fields are plain get/set pairs with no checks, so any
 * non-primitive may be null. Because the field names id, caption, cover, path, isFavorite and
 * downloadStatus match VideoItem's, a stored copy reads back with those values, while source,
 * relateds and the neighbours have no VideoItem field to land in.
 */
package com.soltalia.videoapp.item;

import java.util.ArrayList;

/**
 * The video being watched, with its stream in source. Stored as a favourite through Gson and
 * read back as a VideoItem, so the shared field names match VideoItem's.
 */
public class VideoSourceItem {

    private String id;
    private String caption;
    private String source;
    private String cover;
    private String path;
    /**
     * Stays null until setRelateds, so callers must check before iterating.
     */
    private ArrayList<RelatedVideoItem> relateds;
    private boolean isFavorite;
    /**
     * Once read back as a VideoItem, the default 0 means not downloaded there.
     */
    private int downloadStatus;
    /**
     * Either neighbour stays null unless set.
     */
    private VideoItem nextVideo;
    private VideoItem previousVideo;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public ArrayList<RelatedVideoItem> getRelateds() {
        return relateds;
    }

    public void setRelateds(ArrayList<RelatedVideoItem> relateds) {
        this.relateds = relateds;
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

    public VideoItem getNextVideo() {
        return nextVideo;
    }

    public void setNextVideo(VideoItem nextVideo) {
        this.nextVideo = nextVideo;
    }

    public VideoItem getPreviousVideo() {
        return previousVideo;
    }

    public void setPreviousVideo(VideoItem previousVideo) {
        this.previousVideo = previousVideo;
    }
}
