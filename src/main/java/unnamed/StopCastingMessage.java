/*
 * Lazily builds a log line that states the flag, for example "stopCastingOnAppTerminated: true".
 */
package unnamed;

import java.util.function.Supplier;

public final class StopCastingMessage implements Supplier<String> {
    private final boolean stopCastingOnAppTerminated;

    public StopCastingMessage(boolean stopCastingOnAppTerminated) {
        this.stopCastingOnAppTerminated = stopCastingOnAppTerminated;
    }

    @Override
    public String get() {
        return "stopCastingOnAppTerminated: " + stopCastingOnAppTerminated;
    }
}
