/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

/** Mediation adapter creator. */
public class fb {
}
