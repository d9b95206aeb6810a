/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package x3;

/** Video options; a is "start muted". */
public class u_2 {
    public final boolean a;

    u_2(boolean startMuted) {
        a = startMuted;
    }

    public static class a_2 {
        public boolean a;

        public u_2 a() {
            return new u_2(a);
        }
    }
}
