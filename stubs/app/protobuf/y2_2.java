/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

import a4.d_2;

/** Wraps native ad options for the loader. */
public class y2_2 {
    public y2_2(d_2 options) {
    }
}
