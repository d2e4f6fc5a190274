/*
 * Holds the live stream URL and the current program's cover, name and start time.
 */
package com.soltalia.videoapp.item;

/**
 * The live stream and the program on air.
 */
public class LiveItem {

    private String url;
    private String cover;
    private String program_name;
    private String start_time;

    /**
     * url is the only field with a getter.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
