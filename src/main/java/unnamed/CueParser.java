/*
 * Parses WebVTT bytes from a slice of an array and passes the results to a consumer.
 */
package unnamed;

public interface CueParser {
    void parseWebVtt(byte[] data, int offset, int length, OutputFlags flags, CueConsumer consumer);

    int getCueBehavior();
}
