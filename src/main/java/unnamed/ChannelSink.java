/*
 * Forwards each emitted value to the producing scope's send, using the same continuation.
 */
package unnamed;

public final class ChannelSink implements FlowSink {
    private final ProducingScope scope;

    public ChannelSink(ProducingScope scope) {
        this.scope = scope;
    }

    @Override
    public Object emit(Object value, Resumable continuation) {
        return scope.send(continuation, value);
    }
}
