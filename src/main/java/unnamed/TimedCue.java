package unnamed;

/** A cue with its start and (exclusive) end time in microseconds. */
public class TimedCue {
    public final CueData cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCue(CueData cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
