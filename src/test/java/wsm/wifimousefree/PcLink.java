package wsm.wifimousefree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The PC end of a test: a ServerSocket on 127.0.0.1 whose accepted connection is stored in
 * rmapplication as the launcher stores its own, with the server's system. read() returns what the
 * phone has sent since the last read.
 */
class PcLink {

    final Socket phone;
    final Socket pc;

    PcLink(String system) throws IOException {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            phone = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            pc = server.accept();
        }
        rmapplication app = (rmapplication) RuntimeEnvironment.getApplication();
        app.setsocket(phone);
        app.setServerSystem(system);
    }

    /** What arrived until nothing more came for quietMs. */
    String read(int quietMs) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pc.setSoTimeout(quietMs);
        InputStream in = pc.getInputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n = in.read(buffer); n > 0; n = in.read(buffer))
                out.write(buffer, 0, n);
        } catch (SocketTimeoutException e) {
            // quiet: all that was sent is in
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    String read() throws IOException {
        return read(150);
    }

    void close() throws IOException {
        pc.close();
        phone.close();
    }

    /**
     * A tap, then a hold-then-move, on a touchpad: a click, then a move with the left button held,
     * which is let go when the fingers lift, even after a second finger came down.
     */
    void assertTapAndHeldMove(View pad) throws Exception {
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        assertEquals("mos  1c", read());
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        Thread.sleep(400);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 110);
        touch(pad, MotionEvent.ACTION_UP, 120, 110);
        assertEquals("mos  5R l dmos  7m 28 11mos  5R l u", read());
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        Thread.sleep(400);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 110);
        touch(pad, MotionEvent.ACTION_POINTER_2_DOWN, 120, 110, 150, 110);
        touch(pad, MotionEvent.ACTION_UP, 120, 110);
        assertEquals("mos  5R l dmos  7m 28 11mos  5R l u", read());
    }

    /** A paid four-finger swipe down sends slidedown once: a later still swipe sends none. */
    void assertSlideDownOnce(View pad) throws Exception {
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 10, 10, 20, 10, 30, 10, 40, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 10, 70, 20, 10, 30, 10, 40, 10);
        touch(pad, MotionEvent.ACTION_UP, 10, 70);
        assertEquals("slide begin\nslidedown\nslide end\n", read());
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 10, 10, 20, 10, 30, 10, 40, 10);
        touch(pad, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("slide begin\nslide end\n", read());
    }

    /** One touch event on a view, pointers given as x, y pairs. */
    static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The paid flag is static: a test that sets it puts it back for the others. */
    static void resetPaid() throws ReflectiveOperationException {
        Field paid = freePaid.class.getDeclaredField("bProVer");
        paid.setAccessible(true);
        paid.set(null, false);
    }
}
