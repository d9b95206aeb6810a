/* The README's start: runs the app as Android starts it, under Robolectric, and prints each screen it shows. */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import settings.SettingsServer;

/**
 * Does the host's part and no more: starts the settings stand-in on 127.0.0.1, launches the
 * manifest's launcher activity, lets ten seconds pass and launches each activity the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Each step waits 20 ms of real time, then runs the main looper 100 ms ahead, so the 100 steps
     * cover ten seconds of app time; at most one started activity is launched per step.
     */
    @Test
    public void start() throws Exception {
        HttpServer server = SettingsServer.start(new File("stubs/settings"));
        // The port is the one the stub actually bound, so the URL is built from the server's
        // address and set before any activity is built.
        System.setProperty("settings.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/status");
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity; then no screen is built and the loop
        // only idles.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog shownDialog = null;
        for (int step = 0; step < 100; step++) {
            Activity launched = null;
            if (intent != null) {
                // asSubclass throws ClassCastException when the intent names a class that is not
                // an Activity.
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                launched = Robolectric.buildActivity(screen, intent).setup().get();
            }
            // The real sleep gives other threads, such as the stub server, time to answer before
            // the looper runs.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (launched != null) {
                print("screen " + launched.getClass().getSimpleName(), launched.getWindow().getDecorView());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // shownDialog makes each dialog print once, even though getLatestDialog keeps
            // returning it on later steps.
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                print("dialog", dialog.getWindow().getDecorView());
            }
            // Returns null when nothing was started since the last call, so the next step builds
            // no activity.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop(0);
    }

    static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(title + ":" + texts);
    }

    /**
     * Depth-first, so texts appear in layout order; a GONE or INVISIBLE view hides its whole
     * subtree, e.g. output reads "screen MainActivity: [Start] [Rate]".
     */
    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
