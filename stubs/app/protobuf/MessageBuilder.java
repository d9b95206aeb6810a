/* Stand-in for the protobuf-lite runtime that ProtoUtil uses: a small working replacement, called members only. */
package app.protobuf;

/**
 * A builder of messages.
 */
public interface MessageBuilder {
}
