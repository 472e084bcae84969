/*
 * Sends broadcasts through the application and idles the main looper so that the receiver
 * registered in the manifest handles them, then inspects every broadcast recorded, the test's own
 * included.
 */
package wsm.wifimousefree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PushReceiver as the manifest registers it, fed the push service's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesAreRelayedUnderBothActions() {
        push(new Intent("wsm.wifimousefree.push.RECEIVER").putExtra("key", "MESSAGE_KEY_CUSTOM").putExtra("value", "hello"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Index 0 is the pushed intent itself, so one relayed custom message makes three in all:
        // ACTION_1 first, then ACTION carrying the value.
        assertEquals(3, sent.size());
        assertEquals("RECEIVER_MESSAGE_ACTION_1", sent.get(1).getAction());
        assertEquals("RECEIVER_MESSAGE_ACTION", sent.get(2).getAction());
        assertEquals("hello", sent.get(2).getStringExtra("value"));

        // A connect value of 1 is relayed in the opposite order: ACTION at index 4, after the
        // pushed intent at 3, then ACTION_1.
        push(new Intent("wsm.wifimousefree.push.RECEIVER").putExtra("key", "MESSAGE_KEY_CONNECT").putExtra("value", 1));
        assertEquals("RECEIVER_MESSAGE_ACTION", sent.get(4).getAction());
        assertEquals(1, sent.get(4).getIntExtra("value", -1));
        assertEquals("RECEIVER_MESSAGE_ACTION_1", sent.get(5).getAction());

        push(new Intent("wsm.wifimousefree.push.RECEIVER").putExtra("key", "MESSAGE_KEY_CONNECT").putExtra("value", 5));
        // A connect value of 5 adds only the pushed intent itself, 7 in all, so that value is not
        // relayed.
        assertEquals(7, sent.size());
    }

    @Test
    public void openedNotificationOpensHelp() {
        push(new Intent("com.joboevan.push.NOTIFICATION_OPENED"));
        assertEquals(help.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
