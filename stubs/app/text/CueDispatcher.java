package app.text;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.media.CueConsumer;
import app.media.CueInfo;
import app.media.CueSubtitle;

/**
 * Stands in for ExoPlayer's subtitle-to-cues step: hands a subtitle's cues to the output in order
 * of their start time.
 */
public final class CueDispatcher {
    public static void dispatch(CueSubtitle subtitle, CueConsumer output) {
        List<CueInfo> cues = new ArrayList<>(subtitle.cues);
        cues.sort(Comparator.comparingLong(cue -> cue.startTimeUs));
        for (CueInfo cue : cues) {
            output.accept(cue);
        }
    }
}
