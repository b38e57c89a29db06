package unnamed;

/** Drops every value; runs a flow for its side effects. */
public final class PassThroughSink implements FlowSink {
    @Override
    public Object emit(Object value, Resumable continuation) {
        return UnitValue.INSTANCE;
    }
}
