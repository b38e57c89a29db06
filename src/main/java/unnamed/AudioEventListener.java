/*
 * A callback that is told when the audio sink reports an error.
 */
package unnamed;

public interface AudioEventListener {
    void onAudioSinkError(Exception error);
}
