package unnamed;

import java.util.function.Supplier;

/** The Cast context's log messages, selected by id. */
public final class LogMessages implements Supplier<String> {
    private final int id;

    public LogMessages(int id) {
        this.id = id;
    }

    @Override
    public String get() {
        return id == 7 ? "Failed to initialize Cast context" : "Failed to remove the session listener";
    }
}
