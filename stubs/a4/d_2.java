/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package a4;

import x3.u_2;

/** Native ad options; e is the video options. */
public class d_2 {
    public final u_2 e;

    d_2(u_2 videoOptions) {
        e = videoOptions;
    }

    public static class a_2 {
        public u_2 e;

        public d_2 a() {
            return new d_2(e);
        }
    }
}
