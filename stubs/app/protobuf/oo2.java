/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

import java.util.HashSet;

/** Ad request parameters; d holds the test device ids. */
public class oo2 {
    public final HashSet<String> d = new HashSet<>();
}
