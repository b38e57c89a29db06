package unnamed;

public interface FlowSource {
    /** Returns UnitValue or the suspend marker. */
    Object collect(FlowSink sink, Resumable continuation);
}
