/*
 * Supplies a new NIO Pipe on each get call, wrapping the IOException that Pipe.open can throw in
 * an unchecked exception, since Supplier allows no checked ones.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.channels.Pipe;
import java.util.function.Supplier;

public final class DefaultPipeFactory implements Supplier {
    public DefaultPipeFactory() {}

    @Override
    public Object get() {
        try {
            return Pipe.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
