/*
 * Marker interface for the messages a ProtoSchema writes out.
 */
package unnamed;

public interface ProtoMessage {
}
