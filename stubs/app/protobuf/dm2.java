/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

/** Entry point: j is the one instance, b its ads client. */
public class dm2 {
    public static final dm2 j = new dm2();
    public final ql2 b = new ql2();
}
