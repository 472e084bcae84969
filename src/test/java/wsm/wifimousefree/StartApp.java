package wsm.wifimousefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, under Robolectric, and keeps it running until the command is
 * ended: the manifest's launcher activity, the address from -Daddress typed into its box and
 * connect tapped, then each screen it opens. Not part of the test run; the README shows the
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + screen.getLocalClassName());
        ((EditText) screen.findViewById(R.id.et_ipaddr)).setText(System.getProperty("address", "127.0.0.1"));
        screen.findViewById(R.id.bt_configconnect).performClick();
        while (true) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<Activity> opened = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(opened, next).setup().get();
                System.out.println("opened " + screen.getLocalClassName());
            }
        }
    }
}
