/*
 * Exposes a cue track's event times by index and the cues shown at a given time.
 */
package unnamed;

import java.util.List;

public interface CueTimeline {
    int getEventTimeCount();

    int getNextEventIndex(long timeUs);

    long getEventTimeUs(int index);

    List getCues(long timeUs);
}
