/*
 * Static helpers for lite protobuf messages. One merges a message into a builder copied from
 * another message of the same class; the others compute hash codes for boolean and long fields.
 */
package app.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtoUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInputStream.newInstance(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    // Merges source into a builder of destination and returns the partially built message.
    public static Object mergeMessage(Object destination, Object source) {
        MessageBuilder builder = ((MessageLite) destination).toBuilder();
        MessageLite message = (MessageLite) source;
        Objects.requireNonNull(builder);
        GeneratedMessageLite.Builder generatedBuilder = (GeneratedMessageLite.Builder) builder;
        // The source must be an instance of the builder's default-instance class. Any other type
        // throws IllegalArgumentException before anything is merged.
        if (!generatedBuilder.defaultInstance.getClass().isInstance(message)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        generatedBuilder.mergeFrom((GeneratedMessageLite) message);
        return generatedBuilder.buildPartial();
    }

    /**
     * Returns 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
     */
    public static int hashBoolean(boolean value) {
        if (value) {
            return 1231;
        }
        return 1237;
    }

    /**
     * XORs the high 32 bits into the low 32 and truncates, as Long.hashCode does. For example,
     * 0x100000001 gives 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int)(value ^ value >>> 32);
    }
}
