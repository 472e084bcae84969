/*
 * Drives fullmouse, the landscape screen, with a PcLink acting as the PC end, so each test can
 * compare the exact text the phone sent. start makes the link before the activity, so
 * rmapplication already holds the socket and the server system when the screen is set up, and it
 * can set the paid flag first. The touchpad cases reuse PcLink's shared assertions, while the
 * hotkey cases touch key centres taken from the screen's hklayout. After each test, close puts the
 * static paid flag back and shuts both sockets.
 */
package wsm.wifimousefree;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_2_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_2_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wsm.wifimousefree.PcLink.touch;

import android.content.Context;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** fullmouse, the landscape screen, against a PC end on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class FullMouseTest {

    /**
     * Set by start; close uses it, so every test here must call start first or close fails on a
     * null link.
     */
    private PcLink pc;
    /**
     * Kept so a test can deliver a configuration change to the built activity.
     */
    private ActivityController<fullmouse> controller;
    private fullmouse screen;

    @After
    public void close() throws Exception {
        // The paid flag is reset before the sockets close, so a paid test cannot leak into the
        // next one.
        PcLink.resetPaid();
        pc.close();
    }

    /**
     * The order matters: the link comes first, then the optional paid flag, then setup, so the
     * screen is built with the socket, the system and the paid state already in place.
     */
    private View start(String system, boolean paid, int id) throws Exception {
        pc = new PcLink(system);
        if (paid)
            new freePaid(RuntimeEnvironment.getApplication()).setPaidVersion();
        controller = Robolectric.buildActivity(fullmouse.class).setup();
        screen = controller.get();
        return screen.findViewById(id);
    }

    /** Touches the middle of a hotkey, with a second finger on another one if given. */
    private void key(View keyboard, int action, int... keys) {
        // Two floats per key, the x and y of its centre, found from the key's position plus half
        // its size; keys[0] becomes pointer 0 and keys[1] pointer 1.
        float[] xy = new float[2 * keys.length];
        for (int i = 0; i < keys.length; i++) {
            xy[2 * i] = screen.hklayout.getKeyPosX(keys[i]) + screen.hklayout.getKeyWidth(keys[i]) / 2;
            xy[2 * i + 1] = screen.hklayout.getKeyPosY(keys[i]) + screen.hklayout.getKeyHeight(keys[i]) / 2;
        }
        touch(keyboard, action, xy);
    }

    @Test
    public void touchpadTapsAndHoldsTheLeftButton() throws Exception {
        View pad = start("windows", false, R.id.iv_ltouch2);
        pc.assertTapAndHeldMove(pad);
    }

    @Test
    public void paidFourFingersSlideDown() throws Exception {
        View pad = start("windows", true, R.id.iv_ltouch2);
        pc.assertSlideDownOnce(pad);
    }

    @Test
    public void hotkeysGoDownAndUpAloneAndInPairs() throws Exception {
        View keyboard = start("windows", true, R.id.iv_hotkeytouch);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        key(keyboard, ACTION_DOWN, hotkeysLayout.ZA);
        key(keyboard, ACTION_UP, hotkeysLayout.ZA);
        // A lone key gives one down frame and one up frame, with ZA sent as a.
        assertEquals("key  7[R] a dkey  7[R] a u", pc.read());

        key(keyboard, ACTION_DOWN, hotkeysLayout.CTRL);
        // The second finger lands on ZC while CTRL is held, so the PC expects CTRL down, c down, c
        // up, then CTRL up, in the order the fingers move.
        key(keyboard, ACTION_POINTER_2_DOWN, hotkeysLayout.CTRL, hotkeysLayout.ZC);
        key(keyboard, ACTION_POINTER_2_UP, hotkeysLayout.CTRL, hotkeysLayout.ZC);
        key(keyboard, ACTION_UP, hotkeysLayout.CTRL);
        assertEquals("key 10[R] CTRL dkey  7[R] c dkey  7[R] c ukey 10[R] CTRL u", pc.read());

        screen.findViewById(R.id.bt_hide).performClick();
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void macHotkeysTradeAltAndWinOnceForDownAndUp() throws Exception {
        View keyboard = start("mac", true, R.id.iv_hotkeytouch);
        key(keyboard, ACTION_DOWN, hotkeysLayout.SYS);
        key(keyboard, ACTION_UP, hotkeysLayout.SYS);
        key(keyboard, ACTION_DOWN, hotkeysLayout.ALT);
        key(keyboard, ACTION_UP, hotkeysLayout.ALT);
        // On a mac server SYS goes out as ALT and ALT as WIN, and each press still gives exactly
        // one down and one up frame.
        assertEquals("key  9[R] ALT dkey  9[R] ALT ukey  9[R] WIN dkey  9[R] WIN u", pc.read());
    }

    @Test
    public void modeButtonSwitchesDayAndNight() throws Exception {
        start("mac", true, R.id.bt_mode).performClick();
        // Reading with a default of true proves that the first click wrote false; the second read
        // uses false as its default for the same reason.
        assertFalse(screen.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getBoolean("day", true));
        screen.findViewById(R.id.bt_mode).performClick();
        assertTrue(screen.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getBoolean("day", false));
    }

    @Test
    public void freeVersionHotkeysOpenThePurchasePrompt() throws Exception {
        // Unpaid, the hotkeys button shows the prompt titled Support us instead, and the keyboard
        // stays gone.
        start("windows", false, R.id.bt_hotkeys).performClick();
        assertEquals("Support us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_hotkeytouch).getVisibility());
    }

    @Test
    public void turningToPortraitOpensTheMouseScreen() throws Exception {
        start("windows", false, R.id.iv_ltouch2);
        // Setting the qualifier alone changes nothing until configurationChange delivers it; the
        // screen is then expected to start mouserunning and finish rather than stay in portrait.
        RuntimeEnvironment.setQualifiers("port");
        controller.configurationChange();
        assertEquals(mouserunning.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
