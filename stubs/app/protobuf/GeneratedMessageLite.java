/* Stand-in for the protobuf-lite runtime that ProtoUtil uses: a small working replacement, called members only. */
package app.protobuf;

/**
 * Base of the message types that callers hand in: each copies itself and merges the fields that
 * another message of its type has set.
 */
public abstract class GeneratedMessageLite implements MessageLite {
    protected abstract GeneratedMessageLite copy();

    protected abstract void mergeFields(GeneratedMessageLite other);

    @Override
    public MessageBuilder toBuilder() {
        return new Builder(this);
    }

    public static class Builder implements MessageBuilder {
        /** The message this builder started from; its class is the type the builder merges. */
        public final GeneratedMessageLite defaultInstance;
        private final GeneratedMessageLite instance;

        public Builder(GeneratedMessageLite message) {
            defaultInstance = message;
            instance = message.copy();
        }

        public Builder mergeFrom(GeneratedMessageLite other) {
            instance.mergeFields(other);
            return this;
        }

        /**
         * Returns the live copy, so later merges change it; protobuf copies before merging into a
         * built message.
         */
        public GeneratedMessageLite buildPartial() {
            return instance;
        }
    }
}
