/*
 * Shows the settings screen, loads pointer speed, scroll speed and three checkbox flags from
 * shared preferences into its controls, and writes them back when the OK button is pressed. The
 * seek bars update cur_progress and cur_scroll as they move, but nothing is stored until OK, so
 * leaving the screen another way keeps the old values. onCreate must read the screen width and
 * inflate the layout before setup_allviews places the views, and setup_allviews must run before
 * readconfig, which fills them.
 */
package wsm.wifimousefree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class setting extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	public Button bt_setok;
	private CheckBox cb_autoconnect;
	private CheckBox cb_lefthand;
	private CheckBox cb_scroll;
	public SeekBar sb_mouse;
	public SeekBar sb_scroll;
	
	public TextView tv_autoconnect,tv_lefthand,tv_scroll,tv_scrolldirection;
	public TextView tv_mouse;
	
	private ImageView iv_top;
	
	private boolean bAutoConnect = false;

	/**
	 * Live seek bar positions; sender applies each as (value+50)/100, so 0 gives half speed.
	 */
	public int cur_progress = 0;
	public int cur_scroll = 0;
	
	private int width, height;
	private Context mContext = null;
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser){
		// Both bars report through this one listener; the view id decides which field takes the
		// value.
		if(seekBar.getId()==R.id.sb_mouse)
		{
			cur_progress = progress;
		}
		
		if(seekBar.getId()==R.id.sb_scroll)
		{
			cur_scroll = progress;
		}
	}
	
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	public void onStopTrackingTouch(SeekBar seekBar) {
		Log.i("current progress", ":"+cur_progress);
	}
	
	public void readconfig()
	{
		// Same file, keys and defaults as sender.refreshConfig: speeds default to 60 and flags to
		// false.
		SharedPreferences sp= getSharedPreferences("com.necta.jalbelor",Activity.MODE_PRIVATE);
		cur_progress = sp.getInt("progress", 60);                  
		cur_scroll = sp.getInt("scroll", 60);                  
		sb_mouse.setProgress(cur_progress);
		sb_scroll.setProgress(cur_scroll);
		
		bAutoConnect = sp.getBoolean("autocs", false);
		cb_autoconnect.setChecked(bAutoConnect);
		
		boolean ischecked = sp.getBoolean("lefthand", false);
		cb_lefthand.setChecked(ischecked);
		
		ischecked = sp.getBoolean("scrolldirection", false);
		cb_scroll.setChecked(ischecked);
	}
	
	public void load_config()
	{
		// Only forwards to readconfig.
		readconfig();
	}
	
/**
 * Every size and position is scaled from a 480-wide design, so a 720-wide screen gives iv_top 720
 * by 166. Heights scale with width too, keeping proportions on any screen, but the seek
 * bars wrap their height. This needs width set and the content view inflated first.
 */
public void setup_allviews()
{
	
	tv_autoconnect = this.findViewById(R.id.tv_autoconnect);
	tv_lefthand = this.findViewById(R.id.tv_lefthand);
	tv_scrolldirection = this.findViewById(R.id.tv_scrolldirection);
	
	cb_autoconnect = this.findViewById(R.id.cb_autoconnect);
	cb_lefthand = this.findViewById(R.id.cb_lefthand);
	cb_scroll = this.findViewById(R.id.cb_scroll);
	
	sb_mouse = this.findViewById(R.id.sb_mouse);
	sb_scroll = this.findViewById(R.id.sb_scroll);
	
	bt_setok  = this.findViewById(R.id.bt_setok);
	
	tv_mouse = this.findViewById(R.id.tv_mouse);
	
	iv_top = findViewById(R.id.iv_top);
	tv_scroll = findViewById(R.id.tv_scroll);
	
	
	sb_mouse.setOnSeekBarChangeListener(this);
	sb_scroll.setOnSeekBarChangeListener(this);
	bt_setok.setOnClickListener(this);
	
	iv_top.setLayoutParams(new AbsoluteLayout.LayoutParams(width, width*111/480, 0, 0));
	bt_setok.setLayoutParams(new AbsoluteLayout.LayoutParams(width*164/480, width*67/480, width*25/480, width*5/480));
	tv_mouse.setLayoutParams(new AbsoluteLayout.LayoutParams(width*280/480, width*67/480, width*120/480, width*150/480));
	sb_mouse.setLayoutParams(new AbsoluteLayout.LayoutParams(width*380/480, AbsoluteLayout.LayoutParams.WRAP_CONTENT, width*50/480, width*190/480));
	
	
	tv_scroll.setLayoutParams(new AbsoluteLayout.LayoutParams(width*280/480, width*67/480, width*120/480, width*260/480));
	sb_scroll.setLayoutParams(new AbsoluteLayout.LayoutParams(width*380/480, AbsoluteLayout.LayoutParams.WRAP_CONTENT, width*50/480, width*300/480));
	
	tv_autoconnect.setLayoutParams(new AbsoluteLayout.LayoutParams(width*300/480, width*50/480, width*60/480, width*380/480));
	// The auto-connect box is 80 by 80 in the design, while the other two boxes are 300 by 50.
	cb_autoconnect.setLayoutParams(new AbsoluteLayout.LayoutParams(width*80/480, width*80/480, width*360/480, width*360/480));
	
	tv_lefthand.setLayoutParams(new AbsoluteLayout.LayoutParams(width*300/480, width*50/480, width*60/480, width*460/480));
	cb_lefthand.setLayoutParams(new AbsoluteLayout.LayoutParams(width*300/480, width*50/480, width*360/480, width*450/480));
	
	tv_scrolldirection.setLayoutParams(new AbsoluteLayout.LayoutParams(width*300/480, width*50/480, width*60/480, width*540/480));
	cb_scroll.setLayoutParams(new AbsoluteLayout.LayoutParams(width*300/480, width*50/480, width*360/480, width*530/480));
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Window features must be requested before setContentView, which comes later here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Read once at creation, this width drives every size and position in setup_allviews.
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(R.layout.setting);
		
		setup_allviews();
		load_config();
	}

	

public void onClick(View v)
{
	SharedPreferences.Editor mEditor = getSharedPreferences("com.necta.jalbelor",Activity.MODE_PRIVATE).edit();

	switch (v.getId()) {
	case R.id.bt_setok:
		// Each put is committed on its own, so every value is written before finish closes the
		// screen; a running sender picks up the new speeds only when its refreshConfig runs again.
		mEditor.putInt("progress", cur_progress);
        mEditor.commit();
		mEditor.putInt("scroll", cur_scroll);
		mEditor.commit();
		
		mEditor.putBoolean("autocs", cb_autoconnect.isChecked());
		mEditor.commit();
		mEditor.putBoolean("lefthand", cb_lefthand.isChecked());
		mEditor.commit();
		mEditor.putBoolean("scrolldirection", cb_scroll.isChecked());
		mEditor.commit();
		finish();
		
		break;

	default:
		break;
	}
}

}
