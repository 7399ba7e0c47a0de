package app.media;

import java.util.List;

/**
 * Stands in for ExoPlayer's WebvttCueInfo: a cue's id, times in microseconds, text and the style
 * rules in force.
 */
public final class CueInfo {
    public final String id;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String text;
    public final List<String> styles;

    /**
     * ExoPlayer's WebvttCueInfo holds a built Cue with its times; this stub keeps the id, raw text
     * and style strings instead.
     */
    CueInfo(String id, long startTimeUs, long endTimeUs, String text, List<String> styles) {
        this.id = id;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.text = text;
        this.styles = styles;
    }
}
