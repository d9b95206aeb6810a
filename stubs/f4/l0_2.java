/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package f4;

/** Preconditions. */
public class l0_2 {
    public static <T> T j(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
