package app.media;

import java.util.List;

/**
 * Stands in for ExoPlayer's WebvttSubtitle: the cues of one file.
 */
public final class CueSubtitle {
    public final List<CueInfo> cues;

    /**
     * Unlike WebvttSubtitle, no sorted table of cue times is built; the list is only kept as
     * given.
     */
    public CueSubtitle(List<CueInfo> cues) {
        this.cues = cues;
    }
}
