package unnamed;

public class AudioEventRunnable implements Runnable {
    private final AudioEvents events;
    private final Exception error;
    private final int kind;

    public AudioEventRunnable(AudioEvents events, Exception error, int kind) {
        this.events = events;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 8 is the audio sink error, the only kind posted.
        if (kind == 8) {
            events.listener.onAudioSinkError(error);
        }
    }
}
