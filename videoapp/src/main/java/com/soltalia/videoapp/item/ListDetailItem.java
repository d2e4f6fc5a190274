package com.soltalia.videoapp.item;

import java.util.ArrayList;

/**
 * The videos of a list. getVideos returns null until setVideos is called.
 */
public class ListDetailItem {

    private ArrayList<VideoItem> videos;

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }
}
