package unnamed;

import java.util.List;

/** The cues of one sample; -9223372036854775807L means the time is unset. */
public class TimedCues {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    TimedCues(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}
