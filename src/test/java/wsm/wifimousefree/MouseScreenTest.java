/*
 * Tests mouserunning, the portrait mouse screen, by touching and clicking its views and comparing
 * the exact text that arrives at the PC end of a PcLink. A fresh link is made before each test, so
 * rmapplication holds a socket and the windows system when start sets up the activity; close
 * resets the static paid flag and both sockets. Each read waits for 150 ms of silence, so one
 * assertion covers everything sent since the last read. Quick down-up pairs expect a click, while
 * steps that sleep before lifting expect none; the prompt, sensor and ad tests drive the lifecycle
 * and sensors rather than touches.
 */
package wsm.wifimousefree;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_2_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wsm.wifimousefree.PcLink.touch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** mouserunning against a PC end on 127.0.0.1: each step and the exact text the PC receives. */
@RunWith(RobolectricTestRunner.class)
public class MouseScreenTest {

    private PcLink pc;
    /**
     * Kept so tests can pause, resume, rotate and destroy the screen they started.
     */
    private ActivityController<mouserunning> controller;
    private mouserunning screen;

    @Before
    public void connect() throws Exception {
        pc = new PcLink("windows");
    }

    @After
    public void close() throws Exception {
        PcLink.resetPaid();
        pc.close();
    }

    private View start(int id) {
        controller = Robolectric.buildActivity(mouserunning.class).setup();
        screen = controller.get();
        return screen.findViewById(id);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void touchpadMovesTapsAndHoldsTheLeftButton() throws Exception {
        View pad = start(R.id.image_all);
        // A move of (20, 10) is sent as m 28 11, and moving back as m -28 -11, so finger deltas
        // are scaled; the padded number before each payload matches its length, 7 for m 28 11 and
        // 9 for m -28 -11.
        touch(pad, ACTION_DOWN, 100, 100);
        touch(pad, ACTION_MOVE, 120, 110);
        assertEquals("mos  7m 28 11", pc.read());
        touch(pad, ACTION_MOVE, 100, 100);
        assertEquals("mos  9m -28 -11", pc.read());
        // After 200 ms down with movement, lifting sends nothing, so only a short touch counts as
        // a tap.
        Thread.sleep(200);
        touch(pad, ACTION_UP, 100, 100);
        assertEquals("", pc.read());

        pc.assertTapAndHeldMove(pad);
    }

    @Test
    public void twoFingersScrollAndTapForTheRightButton() throws Exception {
        View pad = start(R.id.image_all);
        touch(pad, ACTION_DOWN, 100, 100);
        // Two fingers moving down by 12 and 15 send two w 1 frames and no m frame, so two fingers
        // scroll instead of moving the pointer.
        touch(pad, ACTION_POINTER_2_DOWN, 100, 100, 150, 100);
        touch(pad, ACTION_MOVE, 100, 112, 150, 115);
        assertEquals("mos  3w 1mos  3w 1", pc.read());
        Thread.sleep(200);
        touch(pad, ACTION_UP, 100, 112);
        assertEquals("", pc.read());

        // Two fingers touched and lifted quickly give a right-button down and up.
        touch(pad, ACTION_DOWN, 100, 100);
        touch(pad, ACTION_POINTER_2_DOWN, 100, 100, 150, 100);
        touch(pad, ACTION_UP, 100, 100);
        assertEquals("mos  5R r dmos  5R r u", pc.read());
    }

    @Test
    public void threeFingersDrag() throws Exception {
        View pad = start(R.id.image_all);
        touch(pad, ACTION_DOWN, 100, 100);
        // The first move already carries three pointers, which starts the drag with no movement
        // yet. Moves of +4 and then -8 are sent as 8 and -19, as newline-ended text lines rather
        // than framed mouse messages.
        touch(pad, ACTION_MOVE, 100, 100, 150, 100, 200, 100);
        touch(pad, ACTION_MOVE, 104, 100, 154, 100, 204, 100);
        touch(pad, ACTION_MOVE, 96, 100, 146, 100, 196, 100);
        touch(pad, ACTION_UP, 96, 100);
        assertEquals("drag start\ndrag 8 0\ndrag -19 0\ndrag end\n", pc.read());
    }

    @Test
    public void fourFingersSlideOnlyWhenAFingerMoves() throws Exception {
        View pad = start(R.id.image_all);
        // Four fingers held still send only slide begin. After pointer 0 moves 100 px right and
        // the fingers lift, three slideright lines and slide end follow.
        touch(pad, ACTION_DOWN, 10, 10);
        touch(pad, ACTION_MOVE, 10, 10, 20, 10, 30, 10, 300, 100);
        touch(pad, ACTION_MOVE, 10, 10, 20, 10, 30, 10, 300, 100);
        assertEquals("slide begin\n", pc.read());
        touch(pad, ACTION_MOVE, 110, 10, 20, 10, 30, 10, 300, 100);
        touch(pad, ACTION_UP, 110, 10);
        assertEquals("slideright\nslideright\nslideright\nslide end\n", pc.read());
    }

    @Test
    public void paidGesturesPinchZoomAndSlideDown() throws Exception {
        new freePaid(RuntimeEnvironment.getApplication()).setPaidVersion();
        View pad = start(R.id.image_all);
        // The pointers start about 141 px apart (dx 100, dy 100) and end about 64 px apart (dx 50,
        // dy 40); closing them sends one zoomout.
        touch(pad, ACTION_DOWN, 100, 200);
        touch(pad, ACTION_POINTER_2_DOWN, 100, 200, 200, 100);
        touch(pad, ACTION_MOVE, 130, 160, 180, 120);
        assertEquals("zoomout\n", pc.read());
        Thread.sleep(200);
        touch(pad, ACTION_UP, 130, 160);

        pc.assertSlideDownOnce(pad);
    }

    @Test
    public void mouseButtonsFollowTheLeftHandSetting() throws Exception {
        // By default bt_vleft sends l and bt_vright sends r; once lefthand is saved true, pause
        // and resume make the screen pick it up, and the two buttons swap.
        start(R.id.bt_vleft);
        click(R.id.bt_vleft);
        click(R.id.bt_vright);
        assertEquals("mos  5R l dmos  5R l umos  5R r dmos  5R r u", pc.read());

        screen.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).edit().putBoolean("lefthand", true).commit();
        controller.pause().resume();
        click(R.id.bt_vleft);
        click(R.id.bt_vright);
        assertEquals("mos  5R r dmos  5R r umos  5R l dmos  5R l u", pc.read());
    }

    @Test
    public void middleStripScrollsAndTapsTheMiddleButton() throws Exception {
        View strip = start(R.id.iv_vmiddle);
        // A 9 px drag on the middle strip gives four w 1 frames, more than the two-finger pad gave
        // for 12 px; a quick tap there gives the middle button.
        touch(strip, ACTION_DOWN, 10, 100);
        touch(strip, ACTION_MOVE, 10, 109);
        assertEquals("mos  3w 1mos  3w 1mos  3w 1mos  3w 1", pc.read());
        Thread.sleep(200);
        touch(strip, ACTION_UP, 10, 109);

        touch(strip, ACTION_DOWN, 10, 100);
        touch(strip, ACTION_UP, 10, 100);
        assertEquals("mos  5R m dmos  5R m u", pc.read());
    }

    @Test
    public void typingSendsTextBackspaceAndEnter() throws Exception {
        EditText box = (EditText) start(R.id.et_input);
        // Clearing the box is sent as one BAS key, and the screen refills the box with a single
        // space.
        box.setText("");
        assertEquals("key  3BAS", pc.read());
        assertEquals(" ", box.getText().toString());
        // Appended text goes out as one utf8 line, so é arrives as UTF-8 bytes, which read
        // decodes.
        box.append("hé");
        assertEquals("utf8 hé\n", pc.read());
        // Enter is sent once as RTN across its down and up events.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("key  3RTN", pc.read());
    }

    @Test
    public void controlPanelButtonsWhenPaid() throws Exception {
        // Each panel button sends one newline-ended command. The task buttons send slide begin,
        // then slideright and slideleft at once, while slide end comes later on its own, so the
        // last read allows up to 3.5 s of quiet.
        new freePaid(RuntimeEnvironment.getApplication()).setPaidVersion();
        start(R.id.al_vplay);
        click(R.id.bt_bottomplay);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.al_vplay).getVisibility());
        click(R.id.bt_playpause);
        click(R.id.bt_sysvolumeplus);
        click(R.id.bt_bottomexplorer);
        click(R.id.bt_forward);
        click(R.id.bt_tabppt);
        click(R.id.bt_pptstart);
        click(R.id.bt_wmin);
        click(R.id.bt_bottomshutdown);
        assertEquals("media play\nVOLUMEUP\nbrowser back\nppt run\nwindow minimize\nshutdown\n", pc.read());

        click(R.id.bt_tabtasks);
        click(R.id.bt_tabptask);
        click(R.id.bt_tabntask);
        assertEquals("slide begin\nslideright\nslideleft\n", pc.read());
        assertEquals("slide end\n", pc.read(3500));
    }

    @Test
    public void freeVersionPanelsOpenThePurchasePrompt() throws Exception {
        start(R.id.bt_tabplay);
        // Unpaid, the play tab shows Support us and its panel stays hidden; of the two clicks that
        // follow, only the shutdown tab sends anything.
        click(R.id.bt_tabplay);
        assertEquals("Support us", title(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(View.GONE, screen.findViewById(R.id.al_vplay).getVisibility());
        click(R.id.bt_wclose);
        click(R.id.bt_tabshutdown);
        assertEquals("shutdown\n", pc.read());
    }

    @Test
    public void turningToLandscapeOpensTheFullMouse() {
        start(R.id.image_all);
        // +land adds landscape to the current qualifiers; the orientation check shows the change
        // took effect before the started activity is checked.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, screen.getResources().getConfiguration().orientation);
        assertEquals(fullmouse.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backThenYesClosesTheSocketAndTheScreen() throws Exception {
        start(R.id.image_all);
        // Back is sent to onKeyDown directly. After Yes, idling the looper runs the dialog's
        // click, which must close the phone socket, so the PC side reads end of stream as -1.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disconnect from the PC and exit?", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pc.phone.isClosed());
        assertEquals(-1, pc.pc.getInputStream().read());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingAndSupportPromptsOpenTheMarket() {
        start(R.id.image_all);
        // Pause and resume are repeated, up to 400 times, until any dialog shows, since a single
        // resume need not show the prompt.
        for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
            controller.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please rate us", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the rating saves rating as true and opens the app's store page.
        assertTrue(screen.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getBoolean("rating", false));
        assertEquals("market://details?id=wsm.wifimousefree", shadowOf(screen).getNextStartedActivity().getDataString());

        // firsttime is moved back two days, in seconds as jalbelor writes it, and the loop then
        // resumes until a dialog with another title replaces the rating prompt.
        long twoDaysAgo = System.currentTimeMillis() / 1000 - 2 * 24 * 3600;
        screen.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).edit().putLong("firsttime", twoDaysAgo).commit();
        for (int i = 0; i < 400 && title(ShadowAlertDialog.getLatestAlertDialog()).equals("Please rate us"); i++)
            controller.pause().resume();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Support us", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=wsm.wifimousefree", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void nearProximityPromptsWhenFreeAndSlidesDownWhenPaid() throws Exception {
        // The proximity sensor is added before start so the screen can register for it, and a 0
        // reading is the near event.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        start(R.id.image_all);
        SensorEvent near = SensorEventBuilder.newBuilder(proximity, new float[] {0f}).setTimestamp(1).build();
        shadowOf(sensors).sendSensorEventToListeners(near);
        // Unpaid, near shows Support us and sends nothing; after setPaidVersion on the live
        // screen, the same event sends slidedown.
        assertEquals("Support us", title(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("", pc.read());

        new freePaid(screen).setPaidVersion();
        shadowOf(sensors).sendSensorEventToListeners(near);
        assertEquals("slidedown\n", pc.read());
    }

    private ViewGroup screenWithAd() {
        // The banner shows only on some launches, so the screen is rebuilt up to 60 times until
        // the content view has a second child, the ad.
        for (int i = 0; i < 60; i++) {
            start(R.id.image_all);
            ViewGroup content = screen.findViewById(android.R.id.content);
            if (content.getChildCount() == 2)
                return content;
        }
        throw new AssertionError("no ad in 60 launches");
    }

    @Test
    public void adBannerGoesAwayOnClickAndWithTheScreen() {
        ViewGroup content = screenWithAd();
        // Clicking the banner removes it, and destroying the screen removes it too, each leaving
        // one child.
        content.getChildAt(1).performClick();
        assertEquals(1, content.getChildCount());

        content = screenWithAd();
        controller.pause().stop().destroy();
        assertEquals(1, content.getChildCount());
    }
}
