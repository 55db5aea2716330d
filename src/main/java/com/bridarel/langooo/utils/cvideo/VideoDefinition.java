package com.bridarel.langooo.utils.cvideo;

/**
 * One quality of a video: its label (e.g. 高清), resolution (e.g. 720P) and source to play.
 */
public class VideoDefinition {

    public String label;
    public String resolution;
    public String source;

    public VideoDefinition(String label, String resolution, String source) {
        this.label = label;
        this.resolution = resolution;
        this.source = source;
    }
}
