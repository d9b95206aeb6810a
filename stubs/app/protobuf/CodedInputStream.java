/* Stand-in for the protobuf-lite runtime that ProtoUtil uses: a small working replacement, called members only. */
package app.protobuf;

/**
 * Reads a range of a byte array.
 */
public final class CodedInputStream {
    private final byte[] buffer;
    private final int offset;
    private final int limit;
    private final boolean immutable;

    private CodedInputStream(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.offset = offset;
        this.limit = offset + length;
        this.immutable = immutable;
    }

    /**
     * Protobuf rejects a negative length with IllegalArgumentException; this stub checks nothing.
     */
    public static CodedInputStream newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        return new CodedInputStream(buffer, offset, length, immutable);
    }
}
