package unnamed;

public interface FlowSink {
    /** Returns UnitValue or the suspend marker. */
    Object emit(Object value, Resumable continuation);
}
