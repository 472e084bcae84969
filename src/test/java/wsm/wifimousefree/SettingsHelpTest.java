/*
 * Checks that the settings screen saves the mouse speed and the left-hand choice when OK is
 * clicked, and that mouserunning, opened afterwards over a PcLink, follows them. It then checks
 * that the help screen shows its text and closes on OK.
 */
package wsm.wifimousefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, read back by sender and mouserunning, and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

    @Test
    public void settingsSavedOnOkDriveTheMouseScreen() throws Exception {
        setting settings = Robolectric.setupActivity(setting.class);
        ((SeekBar) settings.findViewById(R.id.sb_mouse)).setProgress(80);
        ((CheckBox) settings.findViewById(R.id.cb_lefthand)).setChecked(true);
        settings.findViewById(R.id.bt_setok).performClick();
        assertTrue(settings.isFinishing());

        PcLink pc = new PcLink("windows");
        mouserunning screen = Robolectric.setupActivity(mouserunning.class);
        View pad = screen.findViewById(R.id.image_all);
        PcLink.touch(pad, android.view.MotionEvent.ACTION_DOWN, 100, 100);
        PcLink.touch(pad, android.view.MotionEvent.ACTION_MOVE, 120, 110);
        screen.findViewById(R.id.bt_vleft).performClick();
        // At speed 80, the (20, 10) move that mouserunning sends as 28 11 with fresh settings goes
        // out as m 33 13, and left-hand mode makes bt_vleft press the right button.
        assertEquals("mos  7m 33 13mos  5R r dmos  5R r u", pc.read());
        pc.close();

        // A new settings screen reads the saved values back into its controls.
        setting again = Robolectric.setupActivity(setting.class);
        assertEquals(80, ((SeekBar) again.findViewById(R.id.sb_mouse)).getProgress());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_lefthand)).isChecked());
    }

    @Test
    public void helpShowsTheVersionAndOkClosesIt() {
        help screen = Robolectric.setupActivity(help.class);
        String text = ((TextView) screen.findViewById(R.id.tv_getbg)).getText().toString();
        // Only the start and the end of the text are matched, and the message argument shows the
        // whole text if the check fails.
        assertTrue(text, text.startsWith("Start the server on your PC") && text.endsWith(" Version 1.0"));
        screen.findViewById(R.id.bt_setok).performClick();
        assertTrue(screen.isFinishing());
    }
}
