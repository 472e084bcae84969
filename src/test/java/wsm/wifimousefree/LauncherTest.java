/*
 * Tests jalbelor's connect path against a real ServerSocket on the loopback address at
 * jalbelor.PORT, which accepts one phone on a background thread and writes the greeting line.
 * Because connect runs on its own thread and answers through a main-looper handler, each test
 * polls with PcLink.await, which idles the looper, before it checks the started activity or the
 * dialog. The passing cases then check what the handler stored in rmapplication and the
 * preferences; the failing case closes the server before connecting.
 */
package wsm.wifimousefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher connecting to a PC server on 127.0.0.1 at its port. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private ServerSocket server;
    /**
     * Written by the accept thread and read by the test thread; it stays null if no phone ever
     * connected.
     */
    private final AtomicReference<Socket> accepted = new AtomicReference<>();

    /** A PC server that greets each phone with "mac 2.1". */
    @Before
    public void listen() throws Exception {
        // Backlog 1 on the loopback address only; close releases the fixed port after each test,
        // so the next test can bind it again.
        server = new ServerSocket(jalbelor.PORT, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                Socket phone = server.accept();
                OutputStream out = phone.getOutputStream();
                // The trailing newline ends jalbelor's byte-by-byte line read; without it the read
                // would go on until the stream ended.
                out.write("mac 2.1\n".getBytes());
                accepted.set(phone);
            } catch (Exception e) {
                // closed by the test
            }
        }).start();
    }

    @After
    public void close() throws Exception {
        // Closing the server also ends an accept that is still blocked, with an exception that the
        // thread swallows.
        server.close();
        if (accepted.get() != null)
            accepted.get().close();
    }

    private static Intent opened(Activity launcher) throws InterruptedException {
        // Peeks until a started activity is queued, then takes it off the queue with getNext.
        PcLink.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void connectStoresTheServerAndOpensTheMouseScreen() throws Exception {
        jalbelor launcher = Robolectric.setupActivity(jalbelor.class);
        ((EditText) launcher.findViewById(R.id.et_ipaddr)).setText("127.0.0.1");
        launcher.findViewById(R.id.bt_configconnect).performClick();

        assertEquals(mouserunning.class.getName(), opened(launcher).getComponent().getClassName());
        rmapplication app = (rmapplication) launcher.getApplication();
        assertEquals("mac", app.getServerSystem());
        assertEquals("2.1", app.getServerVersion());
        // The socket stored in rmapplication is the very connection the server accepted: its local
        // address is the remote address the server sees.
        assertEquals(accepted.get().getRemoteSocketAddress(), app.getsocket().getLocalSocketAddress());
        // Only a successful connect saves the address, since the handler writes the ip it received
        // in the message.
        assertEquals("127.0.0.1", launcher.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getString("ipaddr", ""));
        // onCreate records the first launch time when it is missing.
        assertTrue(launcher.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).contains("firsttime"));
    }

    @Test
    public void autoConnectUsesTheLastAddressAtLaunch() throws Exception {
        // Committed before the activity exists, so onCreate finds autocs true with a saved address
        // and connects without any click.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).edit()
                .putBoolean("autocs", true).putString("ipaddr", "127.0.0.1").commit();
        jalbelor launcher = Robolectric.setupActivity(jalbelor.class);
        assertEquals(mouserunning.class.getName(), opened(launcher).getComponent().getClassName());
    }

    @Test
    public void refusedOrEmptyAddressShowsTheFailure() throws Exception {
        // With nothing listening, new Socket fails on the worker thread, which posts the failure
        // message.
        server.close();
        jalbelor launcher = Robolectric.setupActivity(jalbelor.class);
        ((EditText) launcher.findViewById(R.id.et_ipaddr)).setText("127.0.0.1");
        launcher.findViewById(R.id.bt_configconnect).performClick();
        PcLink.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection failed", shadowOf(dialog).getTitle().toString());
        dialog.dismiss();

        ((EditText) launcher.findViewById(R.id.et_ipaddr)).setText("");
        launcher.findViewById(R.id.bt_configconnect).performClick();
        PcLink.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("Connection failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Neither failure may open the mouse screen.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }
}
