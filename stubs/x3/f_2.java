/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package x3;

/** Ad request. */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
