/*
 * Turns the phone into a touch pad and remote control for a computer reached over the socket held
 * by the application object. onCreate reads the screen size and builds every view from it, wraps
 * the socket's output stream in a sender, and then installs the keyboard watcher and the message
 * handler, in that order. Touches on the pad image and the middle strip go through onTouch, a
 * state machine keyed on finger count, to senderImp calls. Taps on buttons go through onClick,
 * which either switches the visible panel or sends a command, gated by fpaid. onResume reloads
 * preferences and registers the proximity listener, onPause removes it, and onDestroy detaches and
 * recycles the decoded bitmaps.
 */
package wsm.wifimousefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalbelor.ads.AdController;

import java.io.OutputStream;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

public class mouserunning extends Activity implements View.OnTouchListener,View.OnClickListener
{
    /**
     * Finger markers for the touch pad, filled from iv_circle0..3 in setup_allviews; onTouch moves
     * marker j to pointer index j, so the array length of 4 matches the largest finger count
     * onTouch accepts.
     */
    private ImageView [] img_circle=new ImageView[4];
    /**
     * Read from preference "lefthand" by readconfig and passed to the left and right click calls,
     * so those calls receive the hand setting on every click.
     */
    private boolean bLeftHand=false;
    /**
     * Read from preference "scrolldirection"; passed as the first argument of every
     * send_mouse_middlescroll call, both the two-finger scroll and the middle-strip scroll.
     */
    private boolean bScrollDirection=false;
    private Button btn_setting;
    /**
     * Comes from the application object in onCreate; its output stream feeds both senderImp and
     * the handler, and the back-key dialog closes it before finishing.
     */
    public   Socket data_socket;
    /**
     * Null until init_functions runs, so show_keyboard and hide_keyboard may only be called after
     * onCreate has reached init_functions.
     */
    public   InputMethodManager imm;
    private Button bt_vleft,bt_vright;
    private ImageView iv_mousebg;
    private ImageView iv_controlbg;
    private ImageView iv_vmiddle;
    private Button bt_tabhide,bt_tabkeyboard,bt_tabplay,bt_tabexplorer,bt_tabppt,bt_tabtasks,bt_tabshutdown;
    private ImageView iv_tabbuttonbg;
    private ImageView imageview;
    private Button bt_wmn,bt_wmin,bt_wclose;
    /**
     * al_vcontrol holds the tab bar and the four panels (play, explorer, ppt, tasks), at most one
     * of which onClick leaves visible; al_bottom is the bottom bar shown only in mouse mode.
     */
    private AbsoluteLayout al_vcontrol,al_vplay,al_vexplorer,al_ppt,al_tasks,al_bottom;
    private ImageView iv_playbg,iv_computer;
    private Button bt_sysvolumeplus,bt_sysvolumed,bt_volumeplus,bt_volumed,bt_playpause,bt_pone,bt_none,bt_sysmute;
    private Button bt_forward,bt_homepage,bt_search,bt_next,bt_refresh,bt_stop,bt_favorite,bt_newtab;
    private Button bt_pptpre,bt_pptplay,bt_pptnext,bt_pptquitplay,bt_pptstart,bt_pptend,bt_pptoutput;
    private Button bt_tabptask,bt_tabntask;
    private ImageView iv_bottombg;
    private Button bt_popup,bt_bottomkeyboard,bt_bottomplay,bt_bottomexplorer,bt_bottomppt,bt_bottomtasks,bt_bottomshutdown;
    private ImageView window_bg;
    private Context mContext;
    private EditText et_input;
    /**
     * Created in handle_autoselect; send_message dereferences it, so any call before that method
     * runs throws a NullPointerException.
     */
    private Handler handler;
    /**
     * Taken from data_socket in onCreate and shared by the handler's direct writes and senderImp;
     * it stays null if getOutputStream failed there.
     */
    public OutputStream   outputStream;
    public  sender        senderImp;
    // control touch
    static final int NONE = 0;
    /**
     * Gesture modes for onTouch: ZOOM for two fingers, DRAG for three, TURNPAGE for four, and NONE
     * before the first multi-finger move or after a lift.
     */
    static final int ZOOM = 1;
    static final int DRAG = 2;

    static final int TURNPAGE =4;

     /**
      * The current gesture; set to NONE on ACTION_DOWN and ACTION_UP and changed only inside
      * onTouch.
      */
     int mode = NONE;
    public  boolean gblandscape=true;
    /**
     * The text last seen in et_input. It starts as one space so that deleting everything, which
     * leaves an empty string, can still be told apart and sent as a backspace.
     */
    private String  last_input=" ";
    /**
     * last_downtime is the time of the first finger down and is the base for the 150 ms tap, 180
     * ms right-tap and 350 ms hold checks; last_movetime paces the slow four-finger slide at one
     * step per 1200 ms.
     */
    public  long    last_downtime=0, last_uptime=0,last_movetime=0;
    /**
     * last_posx/last_posy track pointer 0 and p2..p4 track pointers 1 to 3, all as the reference
     * point for the next delta; they are set to -1 when a gesture ends. left_downx/left_downy keep
     * the first touch point for the right-tap distance check.
     */
    public  float   last_posx=0,    last_posy=0,left_downx=0,left_downy=0,p2_posx=-1,p2_posy=-1,p3_posx=-1,p3_posy=-1,p4_posx=-1,p4_posy=-1;

    // for seting 
   	public float    touch_for_click_diff=1.6f;
   	/**
   	 * touch_for_click_diff is the largest summed x and y movement, in pixels, that still counts as
   	 * a tap; touch_for_scroll_diff is the smallest vertical step on the middle strip that scrolls.
   	 */
   	public float    touch_for_scroll_diff=1.2f;
   	/**
   	 * Display size in pixels, read once in onCreate. All layout values are given on an 800 by 1280
   	 * grid and scaled with integer division, for example 64*1080/800 = 86 on a 1080-pixel-wide
   	 * screen.
   	 */
   	public int      width=0,height=0;  	
   	private long cur_downtime=0,cur_uptime=0;
   	float cur_posx=0.0f,cur_posy=0.0f;
   	/**
   	 * Vertical direction recorded during a four-finger move: 0 none, 1 fingers moved down, 2
   	 * fingers moved up. ACTION_UP sends it and clears it.
   	 */
   	private int slidedown=0;
   	
   	/**
   	 * Recreated on each onResume; onClick reads it for its gate, so onClick needs onResume to have
   	 * run at least once.
   	 */
   	public freePaid fpaid;
   	private TimerTask task = null;
   	private Timer timer = null;
   	/**
   	 * slidebegin marks an open slide session started by the task buttons. It is read and written
   	 * on the UI thread and on the Timer thread, always under the activity's lock.
   	 */
   	private boolean slidebegin=false;
   	/**
   	 * Hold-drag state for one-finger moves on the pad: -1 undecided, 1 moved quickly after
   	 * touching so no press is sent, 0 left button pressed by a hold. ACTION_UP releases the button
   	 * on 0 and resets the state to -1.
   	 */
   	private int isOneTapAndDrag=-1;
   	
   	private SensorManager mSensorManager;  
    private Sensor mproximity;  
   	
   	/**
   	 * Removes the listener that proximity_work last registered; onPause calls it so the sensor
   	 * stops reporting while the activity is not in front.
   	 */
   	private void proximity_unwork()
   	{
   		mSensorManager.unregisterListener(proximitySensorEventListener);
   	}
   	
	/**
	 * Looks up the sensor service and its default proximity sensor, builds a new listener that
	 * replaces the one stored in the field, and registers it. onResume calls this and onPause
	 * unregisters through the same field, so each registration is removed before the field is
	 * overwritten again.
	 */
	private void proximity_work() 
	{			
		
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); 		
		mproximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		
		proximitySensorEventListener = new SensorEventListener(){
			public void onSensorChanged(SensorEvent event) 
			{
				Log.i("proximity sensor ","data = "+ event.values[0]);
				// The reading is truncated to int, so any value below 1 counts as zero. Each such
				// event sends send_sliderup(false) when fpaid reports paid, or otherwise calls
				// buy_show, so each repeated zero reading acts again.
				if  ((int)(event.values[0]) == 0)
				{
					if (fpaid.isPaidVersion())
					{
						senderImp.send_sliderup(false);
					}
					else
					{
						fpaid.buy_show();
					}
				
				}
			}
	
			public void onAccuracyChanged(Sensor sensor, int accuracy) 
			{
			}
		};
		// SENSOR_DELAY_UI asks for a rate suited to UI updates rather than the fastest rate.
		mSensorManager.registerListener(proximitySensorEventListener, mproximity,SensorManager.SENSOR_DELAY_UI);
	
		
	}
   
    /**
     * Sets the content view; setup_allviews looks up views with findViewById, which finds them
     * only after this call, so it must run first.
     */
    private void load_layout()
    {
      	setContentView(R.layout.main_mouse)	;
     }
    	
    /**
     * Decodes a resource as RGB_565, two bytes per pixel with no alpha, and with density scaling
     * turned off, so the bitmap keeps the file's pixel size.
     */
    private Bitmap readBitMap(int resId){     
        BitmapFactory.Options opt = new BitmapFactory.Options();      
        opt.inPreferredConfig = Bitmap.Config.RGB_565;      
        opt.inScaled=false;
        return BitmapFactory.decodeResource(getResources(), resId,opt);     
    } 
    
    /**
     * Looks up each view, gives it a BitmapDrawable decoded from a resource, wires it to this
     * activity's listeners, and places it with AbsoluteLayout params scaled from the 800 by 1280
     * grid. width and height must already be set. onDestroy casts these backgrounds back to
     * BitmapDrawable, so every view it recycles needs the BitmapDrawable set here.
     */
    public void setup_allviews()
    {
    	
    	
        btn_setting=findViewById(R.id.bt_setting);
        et_input   =findViewById(R.id.et_input); 
             
        iv_circle0=findViewById(R.id.iv_circle0);
        iv_circle1=findViewById(R.id.iv_circle1);
        iv_circle2=findViewById(R.id.iv_circle2);
        iv_circle3=findViewById(R.id.iv_circle3);
        // The same four views are reached both through these fields and through img_circle;
        // onTouch and onDestroy use the array.
        img_circle[0]=iv_circle0;img_circle[1]=iv_circle1;img_circle[2]=iv_circle2;img_circle[3]=iv_circle3;
        // These resource backgrounds are replaced a few lines below by one shared BitmapDrawable,
        // which is the background onDestroy later reads.
        img_circle[0].setBackgroundResource(R.drawable.cursor);
        img_circle[1].setBackgroundResource(R.drawable.cursor);
        img_circle[2].setBackgroundResource(R.drawable.cursor);
        img_circle[3].setBackgroundResource(R.drawable.cursor);
        iv_circle0.setVisibility(View.INVISIBLE);
        iv_circle1.setVisibility(View.INVISIBLE);
        iv_circle2.setVisibility(View.INVISIBLE);
        iv_circle3.setVisibility(View.INVISIBLE);   
        
        //////////////////////////////////
        ///////for the background///////
        /////////////////////////////////
        
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps each bitmap at its file size instead of scaling it for screen
        // density; the on-screen size comes from the layout params set below.
        options.inScaled = false;
        Bitmap bt;
        
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.touchver,options);
        BitmapDrawable bitmap=new BitmapDrawable(this.getResources(), bt);        
        imageview=findViewById(R.id.image_all);
        imageview.setBackgroundDrawable(bitmap);
        
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.cursor,options);
        bitmap=new BitmapDrawable(this.getResources(), bt);
        // All four markers share one drawable and one bitmap, so a change to it shows on every
        // marker.
        img_circle[0].setBackgroundDrawable(bitmap);
        img_circle[1].setBackgroundDrawable(bitmap);
        img_circle[2].setBackgroundDrawable(bitmap);
        img_circle[3].setBackgroundDrawable(bitmap);

          
        bt_vleft=findViewById(R.id.bt_vleft);       
        // Each view decodes its own copy even when the resource is the same, so each has its own
        // bitmap and onDestroy can recycle them one by one.
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapvleft=new BitmapDrawable(this.getResources(), bt);
        bt_vleft.setBackgroundDrawable(bitmapvleft);
        bt_vright=findViewById(R.id.bt_vright);
  
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapvright=new BitmapDrawable(this.getResources(), bt);
        bt_vright.setBackgroundDrawable(bitmapvright);
        iv_vmiddle=findViewById(R.id.iv_vmiddle);
      
        
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapvmiddle=new BitmapDrawable(this.getResources(), bt);
        iv_vmiddle.setBackgroundDrawable(bitmapvmiddle);
        
       iv_mousebg=findViewById(R.id.iv_mousebg);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.mousebg,options);
        BitmapDrawable bitmapmousebg=new BitmapDrawable(this.getResources(), bt);
        iv_mousebg.setBackgroundDrawable(bitmapmousebg);
        
        
        // Buttons report through onClick, while the pad image and the middle strip report raw
        // touches to onTouch. Clicks on the middle strip are therefore recognised in onTouch's
        // ACTION_UP, not in onClick.
        btn_setting.setOnClickListener(this);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.setting,options);
        BitmapDrawable bitmapsetting=new BitmapDrawable(this.getResources(), bt);
        btn_setting.setBackgroundDrawable(bitmapsetting);
        
        bt_vright.setOnClickListener(this);
        imageview.setOnTouchListener(this);
        iv_vmiddle.setOnTouchListener(this);
        bt_vleft.setOnClickListener(this);
       
        al_vcontrol=findViewById(R.id.al_vcontrol);
        iv_controlbg=findViewById(R.id.iv_controlbg);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.controlbg,options);
        BitmapDrawable bitmapcontrolbg=new BitmapDrawable(this.getResources(), bt);
        iv_controlbg.setBackgroundDrawable(bitmapcontrolbg);
       
        bt_tabhide=findViewById(R.id.bt_tabhide); 
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_hide,options);
        BitmapDrawable bitmaphide=new BitmapDrawable(this.getResources(), bt);
        bt_tabhide.setBackgroundDrawable(bitmaphide);
        bt_tabkeyboard=findViewById(R.id.bt_tabkeyboard);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_keyboard,options);
        BitmapDrawable bitmapkeyboard=new BitmapDrawable(this.getResources(), bt);
        bt_tabkeyboard.setBackgroundDrawable(bitmapkeyboard);
        bt_tabplay=findViewById(R.id.bt_tabplay);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_play,options);
        BitmapDrawable bitmapplay=new BitmapDrawable(this.getResources(), bt);
        bt_tabplay.setBackgroundDrawable(bitmapplay);
        bt_tabexplorer=findViewById(R.id.bt_tabexplorer);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_explorer,options);
        BitmapDrawable bitmapexplorer=new BitmapDrawable(this.getResources(), bt);
        bt_tabexplorer.setBackgroundDrawable(bitmapexplorer);
        bt_tabppt=findViewById(R.id.bt_tabppt);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_ppt,options);
        BitmapDrawable bitmapppt=new BitmapDrawable(this.getResources(), bt);
        bt_tabppt.setBackgroundDrawable(bitmapppt);
        bt_tabtasks=findViewById(R.id.bt_tabtasks);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_tasks,options);
        BitmapDrawable bitmaptasks=new BitmapDrawable(this.getResources(), bt);
        bt_tabtasks.setBackgroundDrawable(bitmaptasks);
        bt_tabshutdown=findViewById(R.id.bt_tabshutdown);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_shutdown,options);
        BitmapDrawable bitmapshutdown=new BitmapDrawable(this.getResources(), bt);
        bt_tabshutdown.setBackgroundDrawable(bitmapshutdown);
    
        iv_tabbuttonbg=findViewById(R.id.iv_tabbuttonbg);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_select,options);
        BitmapDrawable bitmaptab_select=new BitmapDrawable(this.getResources(), bt);
        iv_tabbuttonbg.setBackgroundDrawable(bitmaptab_select); 
        
        bt_tabhide.setOnClickListener(this);
        bt_tabkeyboard.setOnClickListener(this);
        bt_tabplay.setOnClickListener(this);
        bt_tabexplorer.setOnClickListener(this);
        bt_tabppt.setOnClickListener(this);
        bt_tabtasks.setOnClickListener(this);
        bt_tabshutdown.setOnClickListener(this);
        
        // The mouse background spans the full width and is 372/1280 of the height tall. Its y
        // mixes width-based terms: on an 800 by 1280 screen it is 1280 - 372 - 160 = 748.
        iv_mousebg.setLayoutParams(new AbsoluteLayout.LayoutParams(
        		width,
        		372*height/1280, 
        		0,height-372*width/800-160*width/800));
        
               
        // The left and right buttons are 338 grid units wide, sit flush with the left and right
        // edges, and their y on an 800 by 1280 screen is 1280 - 298 - 160 = 822. The middle strip
        // fills the gap starting at x 338.
        bt_vleft.setLayoutParams(new AbsoluteLayout.LayoutParams(338*width/800, 284*width/800, 0, height-298*height/1280-160*height/1280));
        bt_vright.setLayoutParams(new AbsoluteLayout.LayoutParams(338*width/800, 284*width/800, width-338*width/800, height-298*height/1280-160*height/1280));
        iv_vmiddle.setLayoutParams(new AbsoluteLayout.LayoutParams(124*width/800+4, 372*width/800, 338*width/800, height-372*height/1280-160*height/1280)); 
        // The control area starts at 542/1280 of the height; its children, including the tab bar,
        // are positioned relative to it.
        al_vcontrol.setLayoutParams(new AbsoluteLayout.LayoutParams(790*width/800, 732*height/1280, 4*width/800, 542*height/1280));
        iv_controlbg.setLayoutParams(new AbsoluteLayout.LayoutParams(790*width/800, 732*height/1280, 0, 0));

        // Tabs are 64 units square and 108 units apart starting at x 46. The highlight that
        // onClick places behind a tab is 108 wide starting 22 units to its left: for play, 240 +
        // 22 = 262, which is the tab's x.
        bt_tabhide.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 46*width/800, 34*height/1280));
        bt_tabkeyboard.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 154*width/800, 34*height/1280));
        bt_tabplay.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 262*width/800, 34*height/1280));
        bt_tabexplorer.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 370*width/800, 34*height/1280));
        bt_tabppt.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 478*width/800, 34*height/1280));
        bt_tabtasks.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 586*width/800, 34*height/1280));
        bt_tabshutdown.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 694*width/800, 34*height/1280));
     
        //play layout
        
        iv_playbg=findViewById(R.id.iv_playbg);
        // The play panel below uses height-based sizes for both sides of its round controls, so
        // they stay square whatever the screen's aspect ratio, while their x positions scale with
        // width.
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.playbg,options);
        BitmapDrawable bitmapplaybg=new BitmapDrawable(this.getResources(), bt);
        iv_playbg.setBackgroundDrawable(bitmapplaybg);
        al_vplay=findViewById(R.id.al_vplay);
        iv_computer=findViewById(R.id.iv_computer);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.computer,options);
        BitmapDrawable bitmapcomputer=new BitmapDrawable(this.getResources(), bt);
        iv_computer.setBackgroundDrawable(bitmapcomputer);
        
        bt_sysvolumeplus=findViewById(R.id.bt_sysvolumeplus);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.sysvolumeplus,options);
        BitmapDrawable bitmapsysplus=new BitmapDrawable(this.getResources(), bt);
        bt_sysvolumeplus.setBackgroundDrawable(bitmapsysplus);
        bt_sysvolumed=findViewById(R.id.bt_sysvolumed);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.sysvolumed,options);
        BitmapDrawable bitmapsysmin=new BitmapDrawable(this.getResources(), bt);
        bt_sysvolumed.setBackgroundDrawable(bitmapsysmin);
        bt_volumeplus=findViewById(R.id.bt_volumeplus);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapvplus=new BitmapDrawable(this.getResources(), bt);
        bt_volumeplus.setBackgroundDrawable(bitmapvplus);
        bt_volumed=findViewById(R.id.bt_volumed);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapvmin=new BitmapDrawable(this.getResources(), bt);
        bt_volumed.setBackgroundDrawable(bitmapvmin);
        bt_playpause=findViewById(R.id.bt_playpause);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapvps=new BitmapDrawable(this.getResources(), bt);
        bt_playpause.setBackgroundDrawable(bitmapvps);
        bt_pone=findViewById(R.id.bt_pone);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmappone=new BitmapDrawable(this.getResources(), bt);
        bt_pone.setBackgroundDrawable(bitmappone);
        bt_none=findViewById(R.id.bt_none);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent,options);
        BitmapDrawable bitmapnone=new BitmapDrawable(this.getResources(), bt);
        bt_none.setBackgroundDrawable(bitmapnone);
        bt_sysmute=findViewById(R.id.bt_sysmute);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.mute,options);
        BitmapDrawable bitmapmute=new BitmapDrawable(this.getResources(), bt);
        bt_sysmute.setBackgroundDrawable(bitmapmute);
        
        // Play panel at 668/1280 of the height; the volume, play/pause and track buttons sit over
        // regions of the playbg image.
        al_vplay.setLayoutParams(new AbsoluteLayout.LayoutParams(width, 677*height/1280, 0, 668*height/1280));
        iv_playbg.setLayoutParams(new AbsoluteLayout.LayoutParams(459*height/1280, 459*height/1280,168*width/800, 0));
        iv_computer.setLayoutParams(new AbsoluteLayout.LayoutParams(105*height/1280, 105*height/1280, 297*width/800, 450*height/1280));
        bt_sysmute.setLayoutParams(new AbsoluteLayout.LayoutParams(105*height/1280, 105*height/1280, 414*width/800, 450*height/1280));
        bt_sysvolumeplus.setLayoutParams(new AbsoluteLayout.LayoutParams(105*height/1280, 105*height/1280, 531*width/800, 450*height/1280));
        bt_sysvolumed.setLayoutParams(new AbsoluteLayout.LayoutParams(105*height/1280, 105*height/1280, 648*width/800, 450*height/1280));
        bt_volumeplus.setLayoutParams(new AbsoluteLayout.LayoutParams(275*height/1280, 118*height/1280, 263*width/800, 13*height/1280));
        bt_volumed.setLayoutParams(new AbsoluteLayout.LayoutParams(282*height/1280, 121*height/1280, 260*width/800, 325*height/1280));
        bt_playpause.setLayoutParams(new AbsoluteLayout.LayoutParams(153*height/1280, 152*height/1280, 319*width/800, 154*height/1280));
        bt_pone.setLayoutParams(new AbsoluteLayout.LayoutParams(121*height/1280, 279*height/1280, 184*width/800, 88*height/1280));
        bt_none.setLayoutParams(new AbsoluteLayout.LayoutParams(121*height/1280, 279*height/1280, 496*width/800, 88*height/1280));

        bt_sysvolumeplus.setOnClickListener(this);
        bt_sysvolumed.setOnClickListener(this);
        bt_volumeplus.setOnClickListener(this);
        bt_volumed.setOnClickListener(this);
        bt_playpause.setOnClickListener(this);
        bt_pone.setOnClickListener(this);
        bt_none.setOnClickListener(this);
        bt_sysmute.setOnClickListener(this);
    
        //explorer layout
        
        al_vexplorer=findViewById(R.id.al_vexplorer);
        
        // Explorer buttons; the left and right pair reuse the e_forward and e_next images, and the
        // ppt panel decodes those same images again for its own buttons.
        bt_forward=findViewById(R.id.bt_forward);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_forward,options);
        BitmapDrawable bitmapforward=new BitmapDrawable(this.getResources(), bt);
        bt_forward.setBackgroundDrawable(bitmapforward);
       
        bt_homepage=findViewById(R.id.bt_homepage);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_homepage,options);
        BitmapDrawable bitmaphome=new BitmapDrawable(this.getResources(), bt);
        bt_homepage.setBackgroundDrawable(bitmaphome);
         
        bt_next=findViewById(R.id.bt_next);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_next,options);
        BitmapDrawable bitmapnext=new BitmapDrawable(this.getResources(), bt);
        bt_next.setBackgroundDrawable(bitmapnext);
        
        bt_search=findViewById(R.id.bt_search);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_search,options);
        BitmapDrawable bitmapsearch=new BitmapDrawable(this.getResources(), bt);
        bt_search.setBackgroundDrawable(bitmapsearch);
        
        bt_refresh=findViewById(R.id.bt_refresh);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_refresh,options);
        BitmapDrawable bitmaprefresh=new BitmapDrawable(this.getResources(), bt);
        bt_refresh.setBackgroundDrawable(bitmaprefresh);
        
        bt_stop=findViewById(R.id.bt_stop);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_stop,options);
        BitmapDrawable bitmapstop=new BitmapDrawable(this.getResources(), bt);
        bt_stop.setBackgroundDrawable(bitmapstop);
         
        bt_favorite=findViewById(R.id.bt_favorite);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_favorite,options);
        BitmapDrawable bitmapfavorite=new BitmapDrawable(this.getResources(), bt);
        bt_favorite.setBackgroundDrawable(bitmapfavorite);
        
        bt_newtab=findViewById(R.id.bt_newtab);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_newtab,options);
        BitmapDrawable bitmapnewtab=new BitmapDrawable(this.getResources(), bt);
        bt_newtab.setBackgroundDrawable(bitmapnewtab);
        
        bt_forward.setOnClickListener(this);
        bt_homepage.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        bt_search.setOnClickListener(this);
        bt_refresh.setOnClickListener(this);
        bt_stop.setOnClickListener(this);
        bt_favorite.setOnClickListener(this);
        bt_newtab.setOnClickListener(this);
        
        
        // Explorer panel at 713/1280 of the height, with two rows of 145-unit buttons at y 20 and
        // 208 and a larger home button of 181 units.
        al_vexplorer.setLayoutParams(new AbsoluteLayout.LayoutParams(width, 600*height/1280, 0, 713*height/1280));
        bt_forward.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 50*width/800, 20*height/1280));
        bt_homepage.setLayoutParams(new AbsoluteLayout.LayoutParams(181*width/800, 181*width/800, 219*width/800, 0));
        bt_next.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 432*width/800, 20*height/1280));
        bt_search.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 602*width/800, 20*height/1280));
        bt_refresh.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 50*width/800, 208*height/1280));
        bt_stop.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 237*width/800, 208*height/1280));
        bt_favorite.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 432*width/800, 208*height/1280));
        bt_newtab.setLayoutParams(new AbsoluteLayout.LayoutParams(145*width/800, 145*width/800, 602*width/800, 208*height/1280));
    
        //ppt layout
        
        al_ppt=findViewById(R.id.al_ppt);
         // The previous and next slide buttons decode the explorer's arrow images again, giving
         // them bitmaps of their own.
         bt_pptpre=findViewById(R.id.bt_pptpre);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_forward,options);
        BitmapDrawable bitmappptpre=new BitmapDrawable(this.getResources(), bt);
        bt_pptpre.setBackgroundDrawable(bitmappptpre);
       
        bt_pptplay=findViewById(R.id.bt_pptplay);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.ppt_play,options);
        BitmapDrawable bitmappptplay=new BitmapDrawable(this.getResources(), bt);
        bt_pptplay.setBackgroundDrawable(bitmappptplay);
         
        bt_pptnext=findViewById(R.id.bt_pptnext);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.e_next,options);
        BitmapDrawable bitmappptnext=new BitmapDrawable(this.getResources(), bt);
        bt_pptnext.setBackgroundDrawable(bitmappptnext);
        
        bt_pptquitplay=findViewById(R.id.bt_pptquitplay);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.ppt_quitplay,options);
        BitmapDrawable bitmappptquitplay=new BitmapDrawable(this.getResources(), bt);
        bt_pptquitplay.setBackgroundDrawable(bitmappptquitplay);
        
        bt_pptstart=findViewById(R.id.bt_pptstart);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.ppt_start,options);
        BitmapDrawable bitmappptstart=new BitmapDrawable(this.getResources(), bt);
        bt_pptstart.setBackgroundDrawable(bitmappptstart);
          
        bt_pptend=findViewById(R.id.bt_pptend);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.ppt_end,options);
        BitmapDrawable bitmappptend=new BitmapDrawable(this.getResources(), bt);
        bt_pptend.setBackgroundDrawable(bitmappptend);
        
        bt_pptoutput=findViewById(R.id.bt_pptoutput);
        bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.ppt_output,options);
        BitmapDrawable bitmappptoutput=new BitmapDrawable(this.getResources(), bt);
        bt_pptoutput.setBackgroundDrawable(bitmappptoutput);
       
        
       bt_pptpre.setOnClickListener(this);
       bt_pptplay.setOnClickListener(this);
       bt_pptnext.setOnClickListener(this);
       bt_pptquitplay.setOnClickListener(this);
       bt_pptstart.setOnClickListener(this);
       bt_pptend.setOnClickListener(this);
       bt_pptoutput.setOnClickListener(this);
      
       // Ppt panel at 700/1280 of the height; rows at y about 10 to 26 and at 230, with columns
       // near x 50, 220/235, 420 and 600.
       al_ppt.setLayoutParams(new AbsoluteLayout.LayoutParams(width, 600*height/1280, 0, 700*height/1280));
        bt_pptpre.setLayoutParams(new AbsoluteLayout.LayoutParams(150*width/800, 150*width/800, 50*width/800, 26*height/1280));
        bt_pptplay.setLayoutParams(new AbsoluteLayout.LayoutParams(181*width/800, 181*width/800, 220*width/800, 10*height/1280));
        bt_pptnext.setLayoutParams(new AbsoluteLayout.LayoutParams(150*width/800, 150*width/800, 420*width/800, 16*height/1280));
        bt_pptquitplay.setLayoutParams(new AbsoluteLayout.LayoutParams(150*width/800, 150*width/800, 600*width/800, 26*height/1280));
        bt_pptstart.setLayoutParams(new AbsoluteLayout.LayoutParams(150*width/800, 150*width/800, 50*width/800, 230*height/1280));
        bt_pptend.setLayoutParams(new AbsoluteLayout.LayoutParams(150*width/800, 150*width/800, 235*width/800, 230*height/1280));
        bt_pptoutput.setLayoutParams(new AbsoluteLayout.LayoutParams(150*width/800, 150*width/800, 420*width/800, 230*height/1280));
      
       // The tasks panel has two 255-unit buttons that step backwards and forwards through a slide
       // session; see the bt_tabptask case in onClick.
       al_tasks=findViewById(R.id.al_tasks);
       
       bt_tabptask=findViewById(R.id.bt_tabptask);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.task_pre,options);
       BitmapDrawable bitmaptaskpre=new BitmapDrawable(this.getResources(), bt);
       bt_tabptask.setBackgroundDrawable(bitmaptaskpre);
       bt_tabntask=findViewById(R.id.bt_tabntask);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.task_next,options);
       BitmapDrawable bitmaptaskntask=new BitmapDrawable(this.getResources(), bt);
       bt_tabntask.setBackgroundDrawable(bitmaptaskntask);
       
       bt_tabptask.setOnClickListener(this);
       bt_tabntask.setOnClickListener(this);
       
       al_tasks.setLayoutParams(new AbsoluteLayout.LayoutParams(width, 600*height/1280, 0, 713*height/1280));
       bt_tabptask.setLayoutParams(new AbsoluteLayout.LayoutParams(255*width/800, 255*width/800, 100*width/800, 50*height/1280));
       bt_tabntask.setLayoutParams(new AbsoluteLayout.LayoutParams(255*width/800, 255*width/800, 450*width/800, 50*height/1280));
      
       // The bottom bar is shown in mouse mode; its buttons repeat the tab images and open the
       // control area before selecting a tab.
       iv_bottombg=findViewById(R.id.iv_bottombg);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.bottomtab,options);
       BitmapDrawable bitmaptabbg=new BitmapDrawable(this.getResources(), bt);
       iv_bottombg.setBackgroundDrawable(bitmaptabbg);
       al_bottom=findViewById(R.id.al_bottom);
       bt_popup=findViewById(R.id.bt_popup);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.popup,options);
       BitmapDrawable bitmaptabpopup=new BitmapDrawable(this.getResources(), bt);
       bt_popup.setBackgroundDrawable(bitmaptabpopup);
       bt_bottomkeyboard=findViewById(R.id.bt_bottomkeyboard);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_keyboard,options);
       BitmapDrawable bitmaptabkeyboard=new BitmapDrawable(this.getResources(), bt);
       bt_bottomkeyboard.setBackgroundDrawable(bitmaptabkeyboard);
       bt_bottomexplorer=findViewById(R.id.bt_bottomexplorer);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_explorer,options);
       BitmapDrawable bitmaptabexplorer=new BitmapDrawable(this.getResources(), bt);
       bt_bottomexplorer.setBackgroundDrawable(bitmaptabexplorer);
       bt_bottomplay=findViewById(R.id.bt_bottomplay);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_play,options);
       BitmapDrawable bitmaptabplay=new BitmapDrawable(this.getResources(), bt);
       bt_bottomplay.setBackgroundDrawable(bitmaptabplay);
       bt_bottomppt=findViewById(R.id.bt_bottomppt);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_ppt,options);
       BitmapDrawable bitmaptabppt=new BitmapDrawable(this.getResources(), bt);
       bt_bottomppt.setBackgroundDrawable(bitmaptabppt);
       bt_bottomtasks=findViewById(R.id.bt_bottomtasks);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_tasks,options);
       BitmapDrawable bitmaptabtasks=new BitmapDrawable(this.getResources(), bt);
       bt_bottomtasks.setBackgroundDrawable(bitmaptabtasks);
       bt_bottomshutdown=findViewById(R.id.bt_bottomshutdown);
       bt=BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_shutdown,options);
       BitmapDrawable bitmaptabshutdown=new BitmapDrawable(this.getResources(), bt);
       bt_bottomshutdown.setBackgroundDrawable(bitmaptabshutdown);

       
       bt_popup.setOnClickListener(this);
       bt_bottomkeyboard.setOnClickListener(this);
       bt_bottomplay.setOnClickListener(this);
       bt_bottomexplorer.setOnClickListener(this);
       bt_bottomppt.setOnClickListener(this);
       bt_bottomtasks.setOnClickListener(this);
       bt_bottomshutdown.setOnClickListener(this);
       
       // The bottom bar is 140/1280 of the height tall and its top sits 220/1280 above the screen
       // bottom; its icons step by about 108 units from x 42.
       al_bottom.setLayoutParams(new AbsoluteLayout.LayoutParams(width, 140*height/1280, 0, height-220*height/1280));
       iv_bottombg.setLayoutParams(new AbsoluteLayout.LayoutParams(width, 140*height/1280, 0, 0));
       bt_popup.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 42*width/800, 60*height/1280));
       bt_bottomkeyboard.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 150*width/800, 60*height/1280));
       bt_bottomplay.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 258*width/800, 60*height/1280));
       bt_bottomexplorer.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 366*width/800, 60*height/1280));
       bt_bottomppt.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 475*width/800, 60*height/1280));
       bt_bottomtasks.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 583*width/800, 60*height/1280));
       bt_bottomshutdown.setLayoutParams(new AbsoluteLayout.LayoutParams(64*width/800, 64*height/1280, 691*width/800, 60*height/1280));
  
       // The window buttons get no background here, so they keep the layout's own, and onDestroy
       // does not touch them. Both their axes scale with width.
       window_bg=findViewById(R.id.window_bg);
        bt_wmin=findViewById(R.id.bt_wmin);
        bt_wmn=findViewById(R.id.bt_wmn); 
        bt_wclose=findViewById(R.id.bt_wclose);
        
      
       bt_wmin.setOnClickListener(this);
       bt_wmn.setOnClickListener(this);
       bt_wclose.setOnClickListener(this);
       
       window_bg.setLayoutParams(new AbsoluteLayout.LayoutParams(290*width/800, 83*width/800, 500*width/800, 15*width/800));
       bt_wmin.setLayoutParams(new AbsoluteLayout.LayoutParams(45*width/800, 45*width/800, 525*width/800, 30*width/800));
       bt_wmn.setLayoutParams(new AbsoluteLayout.LayoutParams(45*width/800, 45*width/800, 625*width/800, 30*width/800));
       bt_wclose.setLayoutParams(new AbsoluteLayout.LayoutParams(45*width/800, 45*width/800, 715*width/800, 30*width/800));
   
    
    }
    
    /**
     * Creates the handler on the calling thread, the UI thread when called from onCreate. what 1
     * writes msg.obj's bytes straight to outputStream and flushes; what 2 opens fullmouse without
     * finishing this activity. Write errors are printed and dropped.
     */
    public void handle_autoselect()
    {
    	 handler = new Handler()
 	    {
 		      public void handleMessage(Message msg)
 		      {
 		    	  String obj = (String) msg.obj;
 		    	  if (msg.what == 1)
 		    	  {
 		    		  try 
 		    		  {   
 		    			  Log.i("send_msg","start send message:"+obj);
 		    			  // getBytes uses the platform default charset.
 		    			  byte[] buffer = obj.getBytes();
 		    			  outputStream.write(buffer,0,obj.length());
 		    			  outputStream.flush();
 		    		  } catch (Exception e) 
 		    		  {  	   
 		    			  e.printStackTrace(); 
 		    		  }
 		    	  }
 		    	
 		    	  else if(msg.what==2)
 		    	  {
 		    		 Intent intent = new Intent();
	   				 intent.setClass(mouserunning.this, fullmouse.class);	   				 
	   				 startActivity(intent);
 		    	  }
 		      }
 	      
 	    };
    }

    /**
     * Posts a message to the handler, so the work runs on the handler's thread whichever thread
     * calls this. arg1 and arg2 are fixed at 1, and handleMessage reads only what and obj.
     */
    public void send_message(int  what,String s)
	{
		Message msg = handler.obtainMessage(what, 1, 1, s);
		handler.sendMessage(msg);
	}

    /**
     * Called only for configuration changes that the activity handles itself. A switch to
     * landscape opens the full-screen mouse and finishes this activity; portrait changes do
     * nothing.
     */
    public void onConfigurationChanged(Configuration newConfig) 
    {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			Log.i("mouserunning", "landscape");
			enter_fullmouse();
		}

    }

    /**
     * requestWindowFeature must come before load_layout sets the content view. width and height
     * must be read before setup_allviews, and init_functions needs the et_input that
     * setup_allviews finds, so the call order below matters.
     */
    @Override
    public void onCreate(Bundle  savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext=this;
        this.getWindow().addFlags(
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);      
        
        // Pixel size of the default display at creation time; the layout is not recomputed
        // afterwards.
        width=this.getWindowManager().getDefaultDisplay().getWidth();
        height=this.getWindowManager().getDefaultDisplay().getHeight();
        
        rmapplication  app = (rmapplication)this.getApplication();
        data_socket=app.getsocket();
        load_layout();
        setup_allviews();
        readconfig();
        // Maps the reported server system: windows 0, mac 1, linux 2. A null or unknown value
        // leaves 0.
        int isystem=0;
        if(app.getServerSystem()!=null)
        {
        	if(app.getServerSystem().equals("windows"))
        	{
        		isystem=0;
        	}
        	else if(app.getServerSystem().equals("mac"))
        	{
        		isystem=1;
        	}
        	else if(app.getServerSystem().equals("linux"))
        	{
        		isystem=2;
        	}
        }
        	senderImp=new sender(mContext,isystem);
        
        // Any exception here, including a null data_socket or a closed socket, is printed and
        // swallowed, leaving outputStream null and senderImp without a stream.
        try 
        {   	   
        	   outputStream = data_socket.getOutputStream();
        	   senderImp.setSocket(outputStream);
   		}
       	 
        catch (Exception e)
        {

           e.printStackTrace();
        }
        init_functions();
        handle_autoselect();
        
        
        btn_setting.setLayoutParams(new AbsoluteLayout.LayoutParams(
                width*70/800,
                width*70/800,
                width*20/800,
        		width*15/800));	
        // Math.random()*3 lies in [0, 3) and truncates to 0, 1 or 2, so an ad controller is
        // created on about one launch in three; otherwise adc stays null, which onDestroy checks.
        int sshowad = (int)(Math.random()*3);
        if (sshowad == 0)  
        {
        	adc = new AdController(this, "YOUR_AD_APP_ID");    
        	adc.loadAd();   
        }
        
    }   

    /**
     * Runs after onCreate and on each return to the screen, for example from the settings screen:
     * it reloads preferences, refreshes the sender, and creates fpaid before the performClick
     * below, because onClick reads fpaid in its gate. The bt_tabhide click resets the screen to
     * mouse mode.
     */
    @Override
    public void onResume() 
    {
		super.onResume();
		
		readconfig();
		senderImp.refreshConfig();
		fpaid=new freePaid(mContext);
		fpaid.startCheck();
		bt_tabhide.performClick();
		proximity_work();
	}
    
    /**
     * Pairs with onResume: the proximity listener registered there is removed here.
     */
    public void onPause()
    {
    	  super.onPause();
    	  proximity_unwork();
    }
    
    /**
     * For each decoded background it detaches the drawable from the view first, so the view no
     * longer draws it, then clears the drawable's callback and recycles its bitmap to release
     * pixel memory before the activity is gone. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() 
    {
       if (adc!=null)
    	   adc.destroyAd();
       
       for(int i=0;i<4;i++)
       {
      // The four markers share one bitmap, so each pass of this loop recycles that same bitmap.
      BitmapDrawable circledrawable=(BitmapDrawable)img_circle[i].getBackground();
	     img_circle[i].setBackgroundResource(0);
	     circledrawable.setCallback(null);
	     circledrawable.getBitmap().recycle();
       }
           BitmapDrawable imagedrawable=(BitmapDrawable)imageview.getBackground();
   	       imageview.setBackgroundResource(0);
   	      imagedrawable.setCallback(null);
  	      imagedrawable.getBitmap().recycle();
  	    BitmapDrawable vleftdrawable=(BitmapDrawable)bt_vleft.getBackground();
	     bt_vleft.setBackgroundResource(0);
	     vleftdrawable.setCallback(null);
	     vleftdrawable.getBitmap().recycle();
	   BitmapDrawable vrightdrawable=(BitmapDrawable)  bt_vright.getBackground();
	    bt_vright.setBackgroundResource(0);
	    	vrightdrawable.setCallback(null);
  	    vrightdrawable.getBitmap().recycle();
  	   BitmapDrawable mousedrawable=(BitmapDrawable)  iv_mousebg.getBackground();
	     iv_mousebg.setBackgroundResource(0);
	     mousedrawable.setCallback(null);
  	     mousedrawable.getBitmap().recycle();
  	     BitmapDrawable settingdrawable=(BitmapDrawable)  btn_setting.getBackground();
	      btn_setting.setBackgroundResource(0);
	      settingdrawable.setCallback(null);
  	      settingdrawable.getBitmap().recycle();
  	      BitmapDrawable controldrawable=(BitmapDrawable)  iv_controlbg.getBackground();
          iv_controlbg.setBackgroundResource(0);
          controldrawable.setCallback(null);
          controldrawable.getBitmap().recycle();
  	      BitmapDrawable hidedrawable=(BitmapDrawable)  bt_tabhide.getBackground();
          bt_tabhide.setBackgroundResource(0);
          hidedrawable.setCallback(null);
          hidedrawable.getBitmap().recycle();
  	      BitmapDrawable keyboarddrawable=(BitmapDrawable)  bt_tabkeyboard.getBackground();
          bt_tabkeyboard.setBackgroundResource(0);
          keyboarddrawable.setCallback(null);
          keyboarddrawable.getBitmap().recycle();
  	      BitmapDrawable playdrawable=(BitmapDrawable)  bt_tabplay.getBackground();
          bt_tabplay.setBackgroundResource(0);
          playdrawable.setCallback(null);
          playdrawable.getBitmap().recycle();
  	      BitmapDrawable explorerdrawable=(BitmapDrawable)  bt_tabexplorer.getBackground();
          bt_tabexplorer.setBackgroundResource(0);
          explorerdrawable.setCallback(null);
          explorerdrawable.getBitmap().recycle();
  	      BitmapDrawable ptaskdrawable=(BitmapDrawable)  bt_tabptask.getBackground();
          bt_tabptask.setBackgroundResource(0);
          ptaskdrawable.setCallback(null);
          ptaskdrawable.getBitmap().recycle();
          BitmapDrawable ntaskdrawable=(BitmapDrawable)  bt_tabntask.getBackground();
          bt_tabntask.setBackgroundResource(0);
          ntaskdrawable.setCallback(null);
          ntaskdrawable.getBitmap().recycle();
          BitmapDrawable shutdowndrawable=(BitmapDrawable)  bt_tabshutdown.getBackground();
          bt_tabshutdown.setBackgroundResource(0);
          shutdowndrawable.setCallback(null);
          shutdowndrawable.getBitmap().recycle();
          
          BitmapDrawable tabbuttondrawable=(BitmapDrawable)  iv_tabbuttonbg.getBackground();
          iv_tabbuttonbg.setBackgroundResource(0);
          tabbuttondrawable.setCallback(null);
          tabbuttondrawable.getBitmap().recycle();
          
          BitmapDrawable playbgdrawable=(BitmapDrawable)  iv_playbg.getBackground();
          iv_playbg.setBackgroundResource(0);
          playbgdrawable.setCallback(null);
          playbgdrawable.getBitmap().recycle();
          BitmapDrawable computerdrawable=(BitmapDrawable)  iv_computer.getBackground();
          iv_computer.setBackgroundResource(0);
          computerdrawable.setCallback(null);
          computerdrawable.getBitmap().recycle();
          BitmapDrawable sysvolumeplusdrawable=(BitmapDrawable)  bt_sysvolumeplus.getBackground();
          bt_sysvolumeplus.setBackgroundResource(0);
          sysvolumeplusdrawable.setCallback(null);
          sysvolumeplusdrawable.getBitmap().recycle();
          BitmapDrawable sysvolumeddrawable=(BitmapDrawable)  bt_sysvolumed.getBackground();
          bt_sysvolumed.setBackgroundResource(0);
          sysvolumeddrawable.setCallback(null);
          sysvolumeddrawable.getBitmap().recycle();
          BitmapDrawable volumeplusdrawable=(BitmapDrawable)  bt_volumeplus.getBackground();
          bt_volumeplus.setBackgroundResource(0);
          volumeplusdrawable.setCallback(null);
          volumeplusdrawable.getBitmap().recycle();
          BitmapDrawable volumeddrawable=(BitmapDrawable)   bt_volumed.getBackground();
          bt_volumed.setBackgroundResource(0);
          volumeddrawable.setCallback(null);
          volumeddrawable.getBitmap().recycle();
          BitmapDrawable playpausedrawable=(BitmapDrawable)  bt_playpause.getBackground();
          bt_playpause.setBackgroundResource(0);
          playpausedrawable.setCallback(null);
          playpausedrawable.getBitmap().recycle();
          BitmapDrawable ponedrawable=(BitmapDrawable)  bt_pone.getBackground();
          bt_pone.setBackgroundResource(0);
          ponedrawable.setCallback(null);
          ponedrawable.getBitmap().recycle();
          BitmapDrawable nonedrawable=(BitmapDrawable)  bt_none.getBackground();
          bt_none.setBackgroundResource(0);
          nonedrawable.setCallback(null);
          nonedrawable.getBitmap().recycle();
          BitmapDrawable mutedrawable=(BitmapDrawable)   bt_sysmute.getBackground();
          bt_sysmute.setBackgroundResource(0);
          mutedrawable.setCallback(null);
          mutedrawable.getBitmap().recycle();
          
          
          BitmapDrawable forwarddrawable=(BitmapDrawable)  bt_forward.getBackground();
          bt_forward.setBackgroundResource(0);
          forwarddrawable.setCallback(null);
          forwarddrawable.getBitmap().recycle();
          BitmapDrawable homepagedrawable=(BitmapDrawable)  bt_homepage.getBackground();
          bt_homepage.setBackgroundResource(0);
          homepagedrawable.setCallback(null);
          homepagedrawable.getBitmap().recycle();
          BitmapDrawable nextdrawable=(BitmapDrawable)  bt_next.getBackground();
          bt_next.setBackgroundResource(0);
          nextdrawable.setCallback(null);
          nextdrawable.getBitmap().recycle();
          BitmapDrawable searchdrawable=(BitmapDrawable)  bt_search.getBackground();
          bt_search.setBackgroundResource(0);
          searchdrawable.setCallback(null);
          searchdrawable.getBitmap().recycle();
          BitmapDrawable refreshdrawable=(BitmapDrawable)  bt_refresh.getBackground();
          bt_refresh.setBackgroundResource(0);
          refreshdrawable.setCallback(null);
          refreshdrawable.getBitmap().recycle();
          BitmapDrawable stopdrawable=(BitmapDrawable)   bt_stop.getBackground();
          bt_stop.setBackgroundResource(0);
          stopdrawable.setCallback(null);
          stopdrawable.getBitmap().recycle();
          BitmapDrawable favoritedrawable=(BitmapDrawable)  bt_favorite.getBackground();
          bt_favorite.setBackgroundResource(0);
          favoritedrawable.setCallback(null);
          favoritedrawable.getBitmap().recycle();
          BitmapDrawable newtabdrawable=(BitmapDrawable)  bt_newtab.getBackground();
          bt_newtab.setBackgroundResource(0);
          newtabdrawable.setCallback(null);
          newtabdrawable.getBitmap().recycle();
          
          BitmapDrawable tabdrawable=(BitmapDrawable)  iv_bottombg.getBackground();
          iv_bottombg.setBackgroundResource(0);
          tabdrawable.setCallback(null);
          tabdrawable.getBitmap().recycle();
          BitmapDrawable popupdrawable=(BitmapDrawable)   bt_popup.getBackground();
          bt_popup.setBackgroundResource(0);
          popupdrawable.setCallback(null);
          popupdrawable.getBitmap().recycle();
          BitmapDrawable bottomkeydrawable=(BitmapDrawable)  bt_bottomkeyboard.getBackground();
          bt_bottomkeyboard.setBackgroundResource(0);
          bottomkeydrawable.setCallback(null);
          bottomkeydrawable.getBitmap().recycle();
          BitmapDrawable bottomexplorerdrawable=(BitmapDrawable)  bt_bottomexplorer.getBackground();
          bt_bottomexplorer.setBackgroundResource(0);
          bottomexplorerdrawable.setCallback(null);
          bottomexplorerdrawable.getBitmap().recycle();
          BitmapDrawable bottomplaydrawable=(BitmapDrawable)   bt_bottomplay.getBackground();
          bt_bottomplay.setBackgroundResource(0);
          bottomplaydrawable.setCallback(null);
          bottomplaydrawable.getBitmap().recycle();
          BitmapDrawable bottompptdrawable=(BitmapDrawable)  bt_bottomppt.getBackground();
          bt_bottomppt.setBackgroundResource(0);
          bottompptdrawable.setCallback(null);
          bottompptdrawable.getBitmap().recycle();
          BitmapDrawable bottomtasksdrawable=(BitmapDrawable)  bt_bottomtasks.getBackground();
          bt_bottomtasks.setBackgroundResource(0);
          bottomtasksdrawable.setCallback(null);
          bottomtasksdrawable.getBitmap().recycle();
          BitmapDrawable bottomshutdowndrawable=(BitmapDrawable)  bt_bottomshutdown.getBackground();
          bt_bottomshutdown.setBackgroundResource(0);
          bottomshutdowndrawable.setCallback(null);
          bottomshutdowndrawable.getBitmap().recycle();
       
        super.onDestroy();
    }
    
	/**
	 * Closes the slide session 3 s after the last step. A cancelled Timer cannot be scheduled
	 * again, so a new one is made each time. run executes on the Timer's own thread, not the UI
	 * thread, so it and the slide buttons change slidebegin and send under the activity's lock.
	 */
	private void startSlideTask() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		task = new TimerTask() {
			@Override
			public void run() {
				synchronized (mouserunning.this) {
				slidebegin=false;
				senderImp.send_sliderbegin(false);
				}
			}
		};
		timer = new Timer();
		// Each task-button press cancels the pending countdown and starts a new one. Presses at 0
		// s and 2 s close the session at 5 s, and a single press closes it at 3 s.
		timer.schedule(task, 3000);
	}
   
	/**
	 * Created in onCreate on about one launch in three and null otherwise.
	 */
	private AdController adc;

  
    /**
     * Gated views open the purchase prompt when fpaid reports unpaid. Otherwise an identity chain
     * handles the mouse buttons and the tabs that switch panels, and then a switch on the view id
     * sends commands. bt_tabhide, bt_tabtasks and the bottom-bar buttons are handled by the
     * switch, and bt_tabtasks is matched by both the chain and the switch.
     */
    @Override
	public void onClick(View v) 
	{
	     // Only play, explorer, ppt, their bottom-bar copies and the three window buttons are
	     // gated; every other button works unpaid.
	     if((v==bt_tabplay||v==bt_tabexplorer||v==bt_tabppt||v==bt_bottomplay||v==bt_bottomexplorer||v==bt_bottomppt||v==bt_wmn||v==bt_wmin||v==bt_wclose)&&!(fpaid.isPaidVersion()))
         {
	    	 fpaid.buy_show();
	     }
	     else
	     {
 	  
	     int v_id=v.getId();
      
		 // Left and right clicks pass bLeftHand so that the sender receives the hand setting on
		 // each click.
		 if(v==bt_vleft)
         {
        	senderImp.send_mouse_leftclick( bLeftHand);
         }
		 else if(v==bt_vright)
		 {
			senderImp.send_mouse_rightclick(bLeftHand);
		 }
		 else if(v==iv_vmiddle)
		 {
			senderImp.send_middle_button_click();
		 }
        // Each panel tab hides the other three panels, moves the highlight behind itself, shows
        // its panel and the control area, and hides the keyboard.
        if(v==bt_tabplay)
        {
        	al_vexplorer.setVisibility(View.GONE);
        	al_ppt.setVisibility(View.GONE);
        	al_tasks.setVisibility(View.GONE);
        	iv_tabbuttonbg.setVisibility(View.VISIBLE);
        	iv_tabbuttonbg.setLayoutParams(new AbsoluteLayout.LayoutParams(108*width/800, 96*height/1280, 240*width/800, 18*height/1280));
        	al_vplay.setVisibility(View.VISIBLE);
        	hide_keyboard();
            al_vcontrol.setVisibility(View.VISIBLE);
         }
        else if(v==bt_tabexplorer)
        {
        	al_vplay.setVisibility(View.GONE);
        	al_ppt.setVisibility(View.GONE);
        	al_tasks.setVisibility(View.GONE);
        	iv_tabbuttonbg.setVisibility(View.VISIBLE);
        	iv_tabbuttonbg.setLayoutParams(new AbsoluteLayout.LayoutParams(108*width/800, 96*height/1280,  348*width/800, 18*height/1280));
         	al_vexplorer.setVisibility(View.VISIBLE);
         	hide_keyboard();
            al_vcontrol.setVisibility(View.VISIBLE);
        }
        
        else if(v==bt_tabppt)
        {
        	al_vplay.setVisibility(View.GONE);
        	al_ppt.setVisibility(View.VISIBLE);
        	al_tasks.setVisibility(View.GONE);
        	iv_tabbuttonbg.setVisibility(View.VISIBLE);
          	iv_tabbuttonbg.setLayoutParams(new AbsoluteLayout.LayoutParams(108*width/800, 96*height/1280, 456*width/800, 18*height/1280));
        	al_vexplorer.setVisibility(View.GONE);
        	hide_keyboard();
            al_vcontrol.setVisibility(View.VISIBLE);
        }
        
        else if(v==bt_tabtasks)
        {
        	al_vplay.setVisibility(View.GONE);
        	al_ppt.setVisibility(View.GONE);
        	al_tasks.setVisibility(View.VISIBLE);
        	iv_tabbuttonbg.setVisibility(View.VISIBLE);
        	iv_tabbuttonbg.setLayoutParams(new AbsoluteLayout.LayoutParams(108*width/800, 96*height/1280, 564*width/800, 18*height/1280));
        	al_vexplorer.setVisibility(View.GONE);
        	hide_keyboard();
            al_vcontrol.setVisibility(View.VISIBLE);
        }
        
        else if(v==bt_tabkeyboard)
        {
        	// The keyboard tab hides the highlight and shows the keyboard, and leaves panel
        	// visibility as it was.
        	iv_tabbuttonbg.setVisibility(View.GONE);
        	show_keyboard();
        }
        
        switch(v_id)
        {
                case R.id.bt_setting:
                {
                    // The settings screen writes the preferences that onResume reloads when the
                    // user comes back.
                    Intent intent = new Intent(this,setting.class);

      		        startActivity(intent);
      		        break;
                }
                 case R.id.bt_wmin:
                {
                	senderImp.send_window_min();
      		        break;
                }
                case R.id.bt_wmn:
                {
                	senderImp.send_window_max();
      		        break;
                }
                case R.id.bt_wclose:
                {
                	senderImp.send_window_close();
          		    break;
                }
                case R.id.bt_tabhide:
                {
                	// Back to mouse mode: shows the pad buttons and bottom bar, hides the control
                	// area and every panel, and closes the keyboard.
                	bt_vleft.setVisibility(View.VISIBLE);
                	iv_mousebg.setVisibility(View.VISIBLE);
                	bt_vright.setVisibility(View.VISIBLE);
                	iv_vmiddle.setVisibility(View.VISIBLE);
                	al_bottom.setVisibility(View.VISIBLE);
                	al_vcontrol.setVisibility(View.GONE);
                	al_vplay.setVisibility(View.GONE);
               	    al_ppt.setVisibility(View.GONE);
               	    al_tasks.setVisibility(View.GONE);
               	    al_vexplorer.setVisibility(View.GONE);
                	hide_keyboard();
      		        break;
                }
               
                 case R.id.bt_tabshutdown:
                {
                	 // Sent on a single tap, with no confirmation step.
                	 senderImp.send_string_message("shutdown");
             		  break; 
                }
                 
              
                 case R.id.bt_volumeplus:
                {
                	 // The media buttons send fixed command strings; the remote side gives them
                	 // their meaning.
                	 senderImp.send_string_message("media volumeup");
             		  break; 
                }
                 case R.id.bt_volumed:
                {
                	 senderImp.send_string_message("media volumedown");
             		  break; 
                }
                 
                 case R.id.bt_playpause:
                {
                	 senderImp.send_string_message("media play");
             		  break; 
                }
                 case R.id.bt_pone:
                {
                	 senderImp.send_string_message("media prev");
             		  break; 
                }
                 case R.id.bt_none:
                {
                	 senderImp.send_string_message("media next");
             		  break; 
                }
                 case R.id.bt_sysvolumeplus:
                {
                	 senderImp.send_string_message("VOLUMEUP");
             		  break; 
                }
                 case R.id.bt_sysmute:
                {
                	 senderImp.send_string_message("MUTE");
             		  break; 
                }
                 case R.id.bt_sysvolumed:
                {
                	 senderImp.send_string_message("VOLUMEDN");
             		  break; 
                }
              
                  case R.id.bt_forward:
                {
                	
                	// bt_forward sends "browser back" and bt_next sends "browser forward", so each
                	// button's result follows the string it sends, not its name.
                	senderImp.send_string_message("browser back");
             		  break; 
                }
              
                  case R.id.bt_homepage:
                {
                	
                	senderImp.send_string_message("browser home");
         		  break; 
                }
               
                  case R.id.bt_next:
                {
                	
                	senderImp.send_string_message("browser forward");
         		  break; 
                }
                
                  case R.id.bt_search:
                {
                	
                	senderImp.send_string_message("browser search");
         		  break; 
                }
         
                case R.id.bt_refresh:
                {
                	
                	senderImp.send_string_message("browser refresh");
         		  break; 
                }
      
                  case R.id.bt_stop:
                {
                	
                	senderImp.send_string_message("browser stop");
         		  break; 
                }
          
                  case R.id.bt_favorite:
                {
                	
                	senderImp.send_string_message("browser favorite");
         		  break; 
                }
        
                   case R.id.bt_newtab:
                {
                	
                	senderImp.send_string_message("browser newtab");
         		  break; 
                }
          
                  case R.id.bt_pptpre:
                {
                	// The previous slide sends send_ppt_page(true) and the next slide false;
                	// likewise play true / quit false and start true / end false.
                	senderImp.send_ppt_page(true);
         		    break; 
                }
       
                  case R.id.bt_pptplay:
                {
                	senderImp.send_ppt_play(true);
         		  break; 
                }
                
                  case R.id.bt_pptnext:
                {
                	senderImp.send_ppt_page(false);
         		  break; 
                }
       
                  case R.id.bt_pptquitplay:
                {
                	senderImp.send_ppt_play(false);
         		  break; 
                }
          
                  case R.id.bt_pptstart:
                {
                	senderImp.send_ppt_start(true);
         		   break; 
                }
         
                case R.id.bt_pptend:
                {
                	senderImp.send_ppt_start(false);
         		  break; 
                }
           
                  case R.id.bt_pptoutput:
                {
                	senderImp.send_ppt_output();
         		   break; 
                }
            
                case R.id.bt_tabptask:
                {
                	// Runs under the same lock as the Timer task, so a countdown that expires at
                	// the same time cannot interleave with this press. The first press of a
                	// session sends send_sliderbegin(true), each press sends one step, and the 3 s
                	// countdown restarts.
                	synchronized (this) {
                	if(!slidebegin)
                	{
                	  slidebegin=true;
                	  senderImp.send_sliderbegin(true);
                	}
                    senderImp.send_slider(true, 1);
                    startSlideTask();
                	}
         		    break; 
                }

                  case R.id.bt_tabntask:
                {
                	synchronized (this) {
                	if(!slidebegin)
                	{
                	   slidebegin=true;
                	   senderImp.send_sliderbegin(true);
                	}
                    senderImp.send_slider(false, 1);
                    startSlideTask();
                	}
         		    break; 
                }
                  case R.id.bt_popup:
                {
                	 // Leaves mouse mode: shows the control area, hides the pad buttons, bottom
                	 // bar and tab highlight, and opens the keyboard.
                	 al_vcontrol.setVisibility(View.VISIBLE);
                	 bt_vleft.setVisibility(View.GONE);
                 	 iv_mousebg.setVisibility(View.GONE);
                 	 bt_vright.setVisibility(View.GONE);
                 	 iv_vmiddle.setVisibility(View.GONE);
                 	 al_bottom.setVisibility(View.GONE);
                 	 iv_tabbuttonbg.setVisibility(View.GONE);
                     show_keyboard();
         		   break; 
                }
                  case R.id.bt_bottomkeyboard:
                  {
                 	 // performClick runs onClick synchronously, so the popup's work is done before
                 	 // the keyboard is shown again here.
                 	 bt_popup.performClick();
                 	 show_keyboard();
          		   break; 
                  }
                  case R.id.bt_bottomplay:
                  {
                	 // Each bottom-bar tab first opens the control area through bt_popup and then
                	 // clicks the matching tab, which closes the keyboard the popup opened and
                	 // rechecks the paid gate.
                	 bt_popup.performClick();
                     bt_tabplay.performClick();
                 	 break; 
                  }
                    case R.id.bt_bottomexplorer:
                    {
                   	 bt_popup.performClick();
                        bt_tabexplorer.performClick();
                    	 break; 
                    }
                      case R.id.bt_bottomppt:
                      {
                     	 bt_popup.performClick();
                          bt_tabppt.performClick(); 
                     	 break; 
                      }
                        case R.id.bt_bottomtasks:
                        {
                         	 bt_popup.performClick();
                              bt_tabtasks.performClick();  
                         	 break; 
                        }
                          case R.id.bt_bottomshutdown:
                          {
                        	 // Delegates to the tab's shutdown button, so both buttons send the
                        	 // same string.
                        	 bt_tabshutdown.performClick();
                          	 break; 
                          }

        }
	     }
	
	}

    /**
     * Back asks for confirmation; confirming closes the socket, ignores any close error and
     * finishes. The method returns false for every key, so no key is reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
 
      	switch(keyCode)
       	{
          	case KeyEvent.KEYCODE_BACK:
          	new AlertDialog.Builder(mouserunning.this)
		    .setIcon(R.drawable.help)
		    .setTitle(getResources().getString(R.string.exit))
		    .setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which)
		    {
		    }})
		    .setPositiveButton(getResources().getString(R.string.enter), new DialogInterface.OnClickListener() 
		    {
		      public void onClick(DialogInterface dialog, int whichButton) 
		      {
		    	  try
		    	  {
		    		  data_socket.close();
		    	  }
		    	  catch(Exception e)
		    	  {
		    		  
		    	  }
		        finish();
		      }         
		    })
		    .show();
          	  break;
       	}
    	return false ;
    }
    
   public void readconfig()
   {
	    // Preferences are read from a private file, and both flags default to false when no value
	    // has been saved.
	    SharedPreferences sp=getSharedPreferences("com.necta.jalbelor", MODE_PRIVATE); 
	    bLeftHand=sp.getBoolean("lefthand", false);
	    bScrollDirection=sp.getBoolean("scrolldirection", false);
 
   }	
   
    //////////////init keyboard functions/////

    public void init_functions()
    {
         // Places the cursor at the end of the text so that new input is appended after the seed
         // space.
         Editable ea = et_input.getText();
         Selection.setSelection(ea, et_input.length()); 
    
 
          TextWatcher watcher = new TextWatcher()
          {
          	 public void afterTextChanged(Editable s)
          	 {

          	 }
          	 public void beforeTextChanged(CharSequence s, int start, int count, int after)
          	 {
           	 
          	 }
          	 // Sends the change between last_input and the new text as backspaces plus new
          	 // characters. Typing " ab" to " abc": string_compare returns 3, no backspaces, and
          	 // "c" is sent. Deleting " abc" to " ab": it returns 3, one backspace, and nothing
          	 // typed. Replacing " ab" with " ax": it returns 2, one backspace, and "x" is sent.
          	 public void onTextChanged(CharSequence s, int start, int before, int count)
          	 { 
          		String cur_input=String.valueOf(s);
          		int     cur_length=cur_input.length();
          		int last_length=last_input.length();
          		int dindex=0;
          		int tindex=0;
          		if(cur_input.equals(last_input))
          		{
          			
          		}
          		else if(last_input.equals(" ")&&(cur_input.length()==0))
          		{
          			
             	    // Deleting the seed space sends one backspace and restores the space; setText
             	    // calls this watcher again with " ", which equals last_input, so nothing more
             	    // is sent.
             	    senderImp.send_key("BAS");
                    et_input.setText(" ");
                    Editable ea = et_input.getText();
                    Selection.setSelection(ea, et_input.length());
          		}
          		else
          		{
          		  if(cur_length>=last_length)
          		  {
          			 
                	  // The longer or equal string is passed first in both branches, so
                	  // string_compare only indexes within both strings.
                	  dindex=string_compare(cur_input,last_input);
                	
          			  // One backspace for each old character from the first difference to the end
          			  // of last_input.
          			  for( tindex=dindex;tindex<=last_length-1;tindex++)
              		  {
                		senderImp.send_key("BAS");
              		  }            		
          			  
          		  }
          		  else
          		  {                 			             			             		  
          			  
          			  dindex=string_compare(last_input,cur_input);
          			 
                  	   for( tindex=dindex;tindex<=last_length-1;tindex++)
                	   {              
                		 senderImp.send_key("BAS");
                 	   } 
          		  }
          		// Everything from the first difference onward is new text; it is empty for a pure
          		// deletion.
          		String subinput=cur_input.substring(dindex);
          	
          		senderImp.send_string_keys(subinput);
          		last_input=cur_input;
          		// Past 30 characters the field is reset to a single space; the watcher then sees "
          		// " equal to last_input and sends nothing, so the remote text is left as typed.
          		if(last_input.length()>30)
                {
          			last_input=" ";
                    et_input.setText(" ");
                    Editable ea = et_input.getText();
                    Selection.setSelection(ea, et_input.length()); 
                }
          		}
          	 }
          };
          
          // The listener receives both the down and the up event of Enter; bkeydown toggles
          // between them, so a down followed by its up sends one "RTN". Returning true keeps the
          // field from handling Enter itself.
          et_input.setOnKeyListener(new View.OnKeyListener()
          {
          	boolean bkeydown=false;
      	   
           @Override
           public boolean onKey(View view, int keyCode, KeyEvent event)
           {
          
       	     boolean ret=false;
          	 if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
          	 {	
          
          		if(!bkeydown)
          		{
          			senderImp.send_key("RTN");
          			bkeydown=true;
          		}
          		else
          		{
          			bkeydown=false;
          		}
                      ret=true;        
          	 }
          		 
           	 return ret;
           }
          });
          
          et_input.addTextChangedListener(watcher);
          // Obtained last; show_keyboard and hide_keyboard depend on it.
          imm=(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);                              

    }
  
    /**
     * Returns the first index below b's length where a and b differ; with no difference it returns
     * 0 when the lengths match and b's length otherwise. For a " abc" and b " ab" the loop finds
     * no difference and 3 is returned. It expects a to be at least as long as b.
     */
    public int string_compare(String a, String b)
    {
    	int bl=b.length();

    	int i=0,al=0,alen=0;
	    alen=a.length();
	    al=bl;
        for(i=0;i<bl;i++)
       {
          if(a.charAt(i)!=b.charAt(i))
          {
        	return i;
          }          	
        }
        
        if(alen==al)
        	return 0;
        else
        	return al;

    }
    
    /**
     * Requests the soft keyboard for the hidden input field; flag 0 asks with no special options.
     */
    public void show_keyboard()
    {
    	 imm.showSoftInput(et_input, 0);
    }
    /**
     * Hides the keyboard for et_input's window; requires init_functions to have set imm.
     */
    public void hide_keyboard()
    {
     	 imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
    }
	
    /**
     * Gesture state machine for the touch pad and the middle strip. One finger moves the cursor or
     * taps. Two fingers (ZOOM) scroll, zoom, or right-click on a quick tap. Three (DRAG) drag, and
     * four (TURNPAGE) slide. A mode is set on the first move with that finger count and lasts
     * until ACTION_DOWN or ACTION_UP resets it to NONE.
     */
    @Override
    public boolean onTouch(View  v, MotionEvent  event)   
    { 
       	// Events with more than four pointers return false and change neither the markers nor any
       	// gesture state.
       	int touchpoint=event.getPointerCount();
       	// show touch point
       	if(touchpoint>4)
       	{
       		return false;
       	}
       	else
       	{
      
       	int j=0;
       	// Markers are drawn only for the pad. Each is 194 grid units square and is offset by half
       	// of that, 97, so it centres on the finger: at width 800 a touch at (300, 500) puts the
       	// marker at (203, 403).
       	if(v.getId()!=R.id.iv_vmiddle)
       	{	
       	 
       	 for(j=touchpoint;j<4;j++)
       	 {
       		img_circle[j].setVisibility(View.INVISIBLE);
       	 }
       	 for(j=0;j<touchpoint;j++)
       	 {
       		 
       		if(img_circle[j].getVisibility()!=View.VISIBLE)
       		   img_circle[j].setVisibility(View.VISIBLE);
       		
       		int x=(int)event.getX(j);
       		int  y=(int)event.getY(j);
       		   x-=width*97/800; 
               y-=width*97/800;
               
               img_circle[j].setLayoutParams(new AbsoluteLayout.LayoutParams(
               		width*194/800,
               		width*194/800,
               		x,y));    		
       	 }
       	}
        // getAction() keeps the pointer index bits, so ACTION_POINTER_2_DOWN matches only a second
        // finger coming down at index 1. Other pointer down and up events match no case and leave
        // the state unchanged.
        switch (event.getAction()) 
        {
	       case MotionEvent.ACTION_DOWN:
	    	 // A new gesture starts: the time and position of pointer 0 become the base for tap
	    	 // timing, the right-tap distance and the first move delta.
	    	 cur_downtime=System.currentTimeMillis();
 	    	 cur_posx=event.getX(0);
 	    	 cur_posy=event.getY(0);
 
 	    	  mode = NONE;    
              
	     	  left_downx = cur_posx;
	     	  left_downy = cur_posy;
	     	  last_downtime = cur_downtime;
	     	  last_posx = cur_posx;
	     	  last_posy = cur_posy;	     	  	
	     	  break;
	     	  
	       case MotionEvent.ACTION_POINTER_2_DOWN:
	    	  // A second finger enters ZOOM only from NONE and records both pointers as
	    	  // references.
	    	  if(mode==NONE)
	    	  {
	             mode =ZOOM;
		     	 last_posx = event.getX(0);
		     	 last_posy = event.getY(0);
		      	 p2_posx = event.getX(1); 
		      	 p2_posy = event.getY(1);
	    	  }
	          break;
	          
	       case MotionEvent.ACTION_MOVE:
	    	  // With four fingers, leaving DRAG first ends the drag. Entering TURNPAGE records all
	    	  // four pointers, opens a slide session and starts the 1200 ms pacing clock.
	    	  if(event.getPointerCount()==4)
	    	  {
	    	   if(mode != TURNPAGE)
	           {
	        	 if(mode==DRAG)
	        	 {
	        		 senderImp.send_drag_end();
	        	 }	        	
	           }
	            
               if(mode != TURNPAGE)
               {
                   mode=TURNPAGE;
             	   last_posx = event.getX(0);
             	   last_posy = event.getY(0);
             	   p2_posx = event.getX(1); 
            	   p2_posy = event.getY(1);
                   p3_posx = event.getX(2); 
                   p3_posy = event.getY(2); 
                   p4_posx = event.getX(3);
                   p4_posy = event.getY(3);
                  senderImp.send_sliderbegin(true);
                  
                  last_movetime=System.currentTimeMillis();
               }
         
               else
               {
            	   
            	   cur_posx = event.getX(0);
            	   cur_posy = event.getY(0);
            	   // Each pointer's movement since its reference. The pairs 0/1 and 2/3 are
            	   // compared by |dx|+|dy|, and then the two winners, so xmaxdiff/ymaxdiff belong
            	   // to whichever finger moved most.
            	   int xdiff=(int)(cur_posx-last_posx);
            	   int ydiff=(int)(cur_posy-last_posy);
            
            	   int xdiff2=(int)(event.getX(1)-p2_posx);
            	   int ydiff2=(int)(event.getY(1)-p2_posy);
            	   
            	   int xdiff3=(int)(event.getX(2)-p3_posx);
            	   int ydiff3=(int)(event.getY(2)-p3_posy);
            	   
            	   int xdiff4=(int)(event.getX(3)-p4_posx);
            	   int ydiff4=(int)(event.getY(3)-p4_posy);
            	   
            	   if(Math.abs(xdiff)+Math.abs(ydiff) < Math.abs(xdiff2)+Math.abs(ydiff2))
            	   {
            		   xdiff=xdiff2;
            		   ydiff=ydiff2;
            	   }
            	   
            	   if(Math.abs(xdiff3)+Math.abs(ydiff3) < Math.abs(xdiff4)+Math.abs(ydiff4))
            	   {
            		   xdiff3=xdiff4;
            		   ydiff3=ydiff4;
            	   }
                    int xmaxdiff,ymaxdiff;
                   
                    if(Math.abs(xdiff)+Math.abs(ydiff) < Math.abs(xdiff3)+Math.abs(ydiff3))
                    {
                 	   xmaxdiff=xdiff3;
                 	   ymaxdiff=ydiff3;
                 	   
                    }
                    else
                    {
                 	   xmaxdiff=xdiff;
                 	   ymaxdiff=ydiff;
                    }
                    
                    boolean bSlide = false;
         
                    // Horizontal movement must exceed vertical by more than 10. Past 40 pixels the
                    // step count is (int)(diff*1.2)/40: a move of 100 gives 120/40 = 3 steps and a
                    // move of 45 gives 54/40 = 1 step.
                    if(Math.abs(xmaxdiff)>Math.abs(ymaxdiff)+10){
                      	if(xmaxdiff>40){
                      		Log.i("mouserunning","slide right position adjust");
                      		senderImp.send_slider(true, (int)(xmaxdiff*1.20)/40); 
                      		bSlide = true;
                      	}  
                      	else if(xmaxdiff<-40){
                      		senderImp.send_slider(false, (int)((-xmaxdiff)*1.20)/40);
                      		Log.i("mouserunning","slide left position adjust");	
                      		bSlide = true;
                      	}
                      	
                      	else if(xmaxdiff>20){
                      		// A move between 20 and 40 pixels sends at most one step per 1200 ms,
                      		// measured from last_movetime.
                      		if(System.currentTimeMillis()-last_movetime>=1200){
                      			last_movetime=System.currentTimeMillis();
                      			senderImp.send_slider(true, 1);
                      			Log.i("mouserunning","slide right time adjust");
                      			bSlide = true;
                      		}
                      	}
                      	
                      	else if(xmaxdiff<-20){
                      		if(System.currentTimeMillis()-last_movetime>=1200){
                      			last_movetime=System.currentTimeMillis();
                      			senderImp.send_slider(false, 1);
                      			bSlide = true;
                      			Log.i("mouserunning","slide left time adjust");
                      		}
                      	}
                      }
                     
                      // The vertical check uses pointer 0's own delta, not the largest one. Screen
                      // y grows downward, so a move of more than 55 down records 1 and more than
                      // 55 up records 2; ACTION_UP sends it.
                      if(Math.abs(ydiff)>Math.abs(xdiff)+55){
                      	if (cur_posy - last_posy > 55.0f ){
                      		slidedown=1;
                            bSlide = true;
                      	}
                      	if (cur_posy - last_posy < -55.0f ){
                      		slidedown=2;
                            bSlide = true;
                      	}
                      }   
                      
                      // References move only after a step or a recorded direction, so small moves
                      // add up across events until they pass a threshold.
                      if(bSlide){
                    	  last_movetime=System.currentTimeMillis();
                		  last_posx = event.getX(0);
                          last_posy = event.getY(0);
                          p2_posx = event.getX(1); 
                          p2_posy = event.getY(1);
                          p3_posx = event.getX(2); 
                          p3_posy = event.getY(2);
                          p4_posx = event.getX(3); 
                          p4_posy = event.getY(3);
                      }
                      
            	   
               }
	    	  }     // end 4 point  

            // Once in TURNPAGE, lifting some fingers does nothing until all of them are up.
            if(mode!=TURNPAGE)
            {
            
    	    // With three fingers, the first move sends drag_start; later moves send pointer 0's
    	    // delta. Moves under 2 pixels of summed distance break out of the switch before the
    	    // references update, so they accumulate.
    	    if(event.getPointerCount()==3) 
            {
            	if(mode != DRAG && mode == TURNPAGE)
                {
            		senderImp.send_sliderbegin(false);
                }
                
           
            	if(mode != DRAG)
                {
                    mode = DRAG;
                	senderImp.send_drag_start();
                }
            	else
            	{
            		 if((Math.abs(event.getX(0)-last_posx)+Math.abs(event.getY(0)-last_posy))<2.0f)
                     {
                       	   break;
                     }                
            		senderImp.send_drag_move((int)(event.getX(0)-last_posx), (int)(event.getY(0)-last_posy));
                 	
            	}
            	last_posx = event.getX(0);
            	last_posy = event.getY(0);
            	   
            	p2_posx = event.getX(1); 
                p2_posy = event.getY(1);
                
                p3_posx = event.getX(2); 
                p3_posy = event.getY(2);
                
               
            }
            else if(event.getPointerCount()==2)
            { 
            
            	   // Going to two fingers from DRAG ends the drag, and the first two-finger move
            	   // only records references; scroll and zoom start from the next move.
            	   if(mode != ZOOM )
                   {
                	   if(mode==TURNPAGE)
                	   {
                		   senderImp.send_sliderbegin(false);
                	   }
                	   else if(mode==DRAG)
                	   {
                		   senderImp.send_drag_end();
                	   }
                   }
            	   
                   
                   
                   if(mode != ZOOM)
                   {
                	  last_posx = event.getX(0);
                      last_posy = event.getY(0);
                      p2_posx = event.getX(1); 
                      p2_posy = event.getY(1);
                      mode = ZOOM;
                   }
                   else
                   {
                	   float diffx0=event.getX(0) - last_posx;
                	   float diffy0=event.getY(0) - last_posy;
                	   float diffx1=event.getX(1) - p2_posx;
                	   float diffy1=event.getY(1) - p2_posy;
                	   // When both fingers move down by more than 3 pixels and the two moves sum
                	   // to over 10, the count is the sum / 10: moves of 12 and 14 give 26/10 = 2.
                	   // Upward moves send the same with false.
                	   if(diffy0>3 &&diffy1>3 && (Math.abs(diffy0)+Math.abs(diffy1))>10)
                	   {
                		   int itimes=(Math.abs((int)diffy0)+Math.abs((int)diffy1))/10; 
                		   senderImp.send_mouse_middlescroll(bScrollDirection,true,itimes);
                		   last_posx = event.getX(0);
                           last_posy = event.getY(0);
                           p2_posx = event.getX(1); 
                           p2_posy = event.getY(1);	
                	   }
                	   if(diffy0<-3 &&diffy1<-3 && (Math.abs(diffy0)+Math.abs(diffy1))>10)
                	   {
                		   int itimes=(Math.abs((int)diffy0)+Math.abs((int)diffy1))/10; 
                		  senderImp.send_mouse_middlescroll(bScrollDirection,false,itimes);  
                		   last_posx = event.getX(0);
                           last_posy = event.getY(0);
                           p2_posx = event.getX(1); 
                           p2_posy = event.getY(1);	
                	   }
                	   // Pointer 0 moving right and up while pointer 1 moves left and down, with
                	   // pointer 0 covering more than 30 pixels, zooms by distance / 30 steps: dx
                	   // 30 and dy -40 give 50/30 = 1 step. The direction sent depends on which
                	   // finger is further left.
                	   if(diffx0>20 &&diffy0<-20 && diffx1<-10&&diffy1>10 )
                	   {
                		   if(Math.sqrt(diffx0*diffx0+diffy0*diffy0)>30)
                		   {
                	          if(event.getX(0)<event.getX(1))
                	          {
                	        	 int itimes; 
                	        	 itimes=(int)(Math.sqrt(diffx0*diffx0+ diffy0*diffy0))/30;
                	        	 for(int k=0;k<itimes;k++)
                             	 {
                                     senderImp.send_zoomout();
                             	  }
                	          }
                	          else
                	          {
                	        	  int itimes=(int)(Math.sqrt(diffx0*diffx0+ diffy0*diffy0))/30;
                             	  for(int k=0;k<itimes;k++)
                             	  {
                                    senderImp.send_zoomin();
                             	  }	               	        	 
                	        	  
                	          }
                		   }
                		   		// References update whenever this diagonal pattern matches, even
                		   		// when the distance stayed under 30 and nothing was sent.
                		   		last_posx = event.getX(0);
                           		last_posy = event.getY(0);
                           		p2_posx = event.getX(1); 
                           		p2_posy = event.getY(1);
                	   }
                	   // The opposite diagonal. Here the branch where pointer 0 is to the right
                	   // divides by 20 instead of 30, so a distance of 50 gives 2 zoom-out steps.
                	   if(diffx0<-20 &&diffy0>20 && diffx1>10&& diffy1<-10 )
                	   {
                		   if(Math.sqrt(diffx0*diffx0+diffy0*diffy0)>30)
                		   {
                	          if(event.getX(0)<event.getX(1))
                              {
                        	        int itimes=(int)(Math.sqrt(diffx0*diffx0+ diffy0*diffy0))/30;
                        	        for(int k=0;k<itimes;k++)
                        	        {
                                     senderImp.send_zoomin();    
                        	         }
                              }
                	          else
                	          {
                             int itimes=(int)(Math.sqrt(diffx0*diffx0+ diffy0*diffy0))/20;
                             for(int k=0;k<itimes;k++)
                             {
                            	 senderImp.send_zoomout();
                             }	               	        	 
                	        	  
                	          }
                		   }
                			last_posx = event.getX(0);
                            last_posy = event.getY(0);
                            p2_posx = event.getX(1); 
                            p2_posy = event.getY(1);
                	   }
                	   // Leaves the switch so that the one-finger code below never runs for a
                	   // two-finger event.
                	   break;
                   }

            }
		    else 
		    {    
			   // After a zoom, a finger left alone on the screen moves nothing until all fingers
			   // are up, because mode stays ZOOM.
			   if((mode != ZOOM) && (event.getPointerCount() == 1))
			   {
				   if(v.getId()==R.id.image_all)
				   {				   
			       // Within 350 ms of touching, a move of more than 3 summed pixels marks a quick
			       // move (1), which never presses the button. If the state is still undecided
			       // after 350 ms, the left button is pressed, so touching, resting and then
			       // moving becomes a drag.
			       if((System.currentTimeMillis()-last_downtime)<350)
			       {
			    	   float posx_diff=Math.abs(event.getX()-last_posx);
			    	   float posy_diff=Math.abs(event.getY()-last_posy);
			    	   if((posx_diff+posy_diff)>3.0f)
			    	   {
			    		   isOneTapAndDrag=1;
			    	   }			    	   
			       }
			       else if(isOneTapAndDrag==-1)
			       {
			    	   isOneTapAndDrag=0;
			    	   senderImp.send_mouse_leftdown();
			       }
			        // The cursor moves by pointer 0's delta since the last event, truncated to
			        // whole pixels.
			        senderImp.send_mouse((int)(event.getX() - last_posx), (int)(event.getY() - last_posy));	 
				   }
			       else if(v==iv_vmiddle)
			       {
			    		// On the middle strip a vertical step of at least touch_for_scroll_diff
			    		// scrolls by half the step, truncated: 5 pixels gives 2, and 1.5 pixels
			    		// passes the threshold but gives 0.
			    		if(event.getY() - last_posy>=touch_for_scroll_diff)
			    		{
			    			senderImp.send_mouse_middlescroll(bScrollDirection,true,(int)(event.getY() - last_posy)/2);
			    		}
			    		else if(event.getY() - last_posy<=-1.0f*touch_for_scroll_diff)
			    		{
			    			senderImp.send_mouse_middlescroll(bScrollDirection,false,(int)(last_posy-event.getY())/2);
			    		}
			       }
			       // The reference follows every one-finger move, so each event sends only the
			       // movement since the previous one.
			       last_posx = event.getX();     
			       last_posy = event.getY();
		       }                        	   
		     }
            }
            // Ends ACTION_MOVE; the ZOOM branch above leaves earlier through its own break.
            break;
         
	       case MotionEvent.ACTION_UP:    
            		 for(j=0;j<4;j++)
               	      {
               		    img_circle[j].setVisibility(View.INVISIBLE);
               	      }
            		// Releases the button pressed by a hold-drag, whichever fingers followed; other
            		// gestures never pressed it.
            		if(isOneTapAndDrag==0)
            		{
            			// isOneTapAndDrag is 0 only after the hold branch in ACTION_MOVE has sent
            			// send_mouse_leftdown.
            			senderImp.send_mouse_leftup();
            		}
            		isOneTapAndDrag=-1;
            		// End of a four-finger gesture: the recorded vertical direction is sent now
            		// (down as false, up as true) and cleared, then the slide session is closed.
            		if(mode==TURNPAGE)
            		{
            			// slidedown 1 sends send_sliderup(false) and 2 sends true; 0 sends nothing
            			// before the session is closed.
            			if(slidedown==1)
            			{
            				senderImp.send_sliderup(false);
            			}
            			else if(slidedown==2)
            			{
            				senderImp.send_sliderup(true);
            			}
            			slidedown=0;
                        senderImp.send_sliderbegin(false); 
                        // References are set to -1 so that no later gesture uses these positions.
                        last_posx=-1;
      		            last_posy=-1;
      		            p2_posx=-1;
    	    		    p2_posy=-1;
    	    		    p3_posx=-1;
    	    		    p3_posy=-1;
    	    		 
            		}
	    	     else if((mode==DRAG))
            		{
            			// A three-finger drag ends when the last finger lifts.
            			senderImp.send_drag_end();
            			last_posx=-1;
            		    last_posy=-1;
            		    p2_posx=-1;
        	    		p2_posy=-1;
        	    		p3_posx=-1;
        	    		p3_posy=-1;            	    		
            		}
		      else if(mode==ZOOM)
		      {		
		    	  // A quick two-finger tap right-clicks: pointer 0's last reference must lie
		    	  // within 20 summed pixels of the first touch and the whole gesture must take
		    	  // under 180 ms. Without scroll or zoom steps, the reference is still where
		    	  // pointer 0 was when the second finger landed.
		    	  if(Math.abs(last_posx-left_downx)+Math.abs(last_posy-left_downy)<20)
	            	{
	            		cur_uptime=System.currentTimeMillis();
	            		if((cur_uptime-last_downtime)<180)
	            		{
	            			senderImp.send_mouse_realrightclick();
	            		}	            		
	            	}
			      last_posx=-1;
		     	  last_posy=-1;
		     	  p2_posx=-1;
		     	  p2_posy=-1; 
		      }
		      else 
		      {
	               cur_uptime=System.currentTimeMillis();
	              cur_posx = event.getX();
	               cur_posy = event.getY();
	              // A tap needs under 150 ms since the first touch and under touch_for_click_diff
	              // of movement since the last move event. On the pad it left-clicks; on the
	              // middle strip it vibrates for 30 ms and middle-clicks.
	              if(((cur_uptime-last_downtime)<150)&&(Math.abs(cur_posx-last_posx)+Math.abs(cur_posy-last_posy)<touch_for_click_diff))	               
	               {
	            	   if(v.getId()!=R.id.iv_vmiddle)
	            	   {
	            		   senderImp.send_mouse_click();  
	            	   }
	            	   else
	            	   {
	            		   // vibrate() needs the VIBRATE permission in the app's manifest.
	            		   Vibrator  vibrator =(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	            		   vibrator.vibrate(30);	            		   
	            		   senderImp.send_middle_button_click(); 
	            	   }        
	               }
		           last_posx=-1;
		     	   last_posy=-1;
		     	   last_uptime=cur_uptime;
		     	  p2_posx=-1;
		     	  p2_posy=-1;
	              }        	  
               // Every lift of the last finger ends the gesture here, whichever branch ran.
               mode = NONE;
	              break;
			   }
        }
        // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
        // listener.
        return true;                                   
   }
    
    public void  disconnect()
    {
    	// Goes back to the jalbelor screen and removes this one from the back stack.
    	Intent intent = new Intent(this,jalbelor.class);

		// finish() follows startActivity, so pressing back on the new screen does not return here.
		startActivity(intent);
		finish();
    }
    /**
     * The same four marker views as img_circle; they are used only while setup_allviews fills the
     * array.
     */
    private ImageView iv_circle0;
    private ImageView iv_circle1;
    private ImageView iv_circle2;
    private ImageView iv_circle3;

    /**
     * Opens the full-screen mouse and finishes this activity. The handler's what 2 also opens it
     * but keeps this activity on the back stack.
     */
    void enter_fullmouse()
    { 
        Intent intent = new Intent();
		 intent.setClass(this, fullmouse.class);
		 startActivity(intent);
		 finish();
    }
    
  
    // proximity sensor listener
    SensorEventListener proximitySensorEventListener;


}
