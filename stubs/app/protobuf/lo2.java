/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

/** Ad request. */
public class lo2 {
    public final oo2 params;

    public lo2(oo2 params) {
        this.params = params;
    }
}
