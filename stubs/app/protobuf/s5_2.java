/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

import x3.c_2;

/** Wraps a listener for the loader. */
public class s5_2 {
    public final c_2 a;

    public s5_2(c_2 listener) {
        a = listener;
    }
}
