/*
 * Holds the audio event dispatcher that a renderer reports through.
 */
package unnamed;

public class CodecAudioRenderer {
    public final AudioEvents eventDispatcher;

    public CodecAudioRenderer(AudioEvents eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
