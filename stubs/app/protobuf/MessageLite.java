/* Stand-in for the protobuf-lite runtime that ProtoUtil uses: a small working replacement, called members only. */
package app.protobuf;

/**
 * A message; toBuilder gives a builder that starts from it.
 */
public interface MessageLite {
    MessageBuilder toBuilder();
}
