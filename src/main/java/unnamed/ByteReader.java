/*
 * reset must run before any read, so that the limit fits the array; after that, reads and skips
 * move the position forward.
 */
package unnamed;

/** Reads big-endian values from a byte array up to a limit. */
public class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    private int limit;

    ByteReader() {}

    void reset(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
        this.position = 0;
    }

    void setPosition(int p) {
        // The position may equal the limit, meaning no bytes are left, but it may not pass the
        // limit or go negative; either case throws IllegalArgumentException.
        Checks.checkArgument(p >= 0 && p <= limit);
        position = p;
    }

    int bytesLeft() {
        return limit - position;
    }

    int readInt() {
        // Example: the bytes 00 00 01 02 give 258, and a first byte of 0x80 or higher gives a
        // negative result.
        int v = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return v;
    }

    /**
     * A negative n moves the position back; the same bounds as in setPosition apply.
     */
    void skipBytes(int n) {
        setPosition(position + n);
    }
}
