/*
 * Writes one ProtoMessage to a TypedHolder writer, passing on I/O failures.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema {
    void writeTo(ProtoMessage message, TypedHolder writer) throws IOException;
}
