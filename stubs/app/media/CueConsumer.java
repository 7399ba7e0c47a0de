package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the consumer of parsed cues (a subtitle renderer): keeps them in the order given.
 */
public final class CueConsumer {
    public final List<CueInfo> cues = new ArrayList<>();

    public void accept(CueInfo cue) {
        this.cues.add(cue);
    }
}
