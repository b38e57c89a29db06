/*
 * Writes protocol-buffer style varint tags to an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class CodedOutput {
    private final OutputStream out;
    public TypedHolder writer;

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    /** Writes (fieldNumber << 3) | wireType as a base-128 varint. */
    void writeTag(int fieldNumber, int wireType) throws IOException {
        // Example: field 1 with wire type 2 is 0x0A, one byte; field 16 with wire type 0 is 128,
        // written as 0x80 0x01. The unsigned shift also ends the loop for negative values.
        int value = (fieldNumber << 3) | wireType;
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
