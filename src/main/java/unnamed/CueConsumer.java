/*
 * Receives the TimedCues that a CueParser hands over while parsing.
 */
package unnamed;

public interface CueConsumer {
    void accept(TimedCues cues);
}
