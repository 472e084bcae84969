/*
 * Runs a full-screen touchpad that turns finger gestures into remote mouse, scroll, zoom, drag and
 * page-turn commands, and an overlay hotkeys keyboard that sends key presses and releases.
 * onCreate reads the screen size, builds the hotkeysLayout, takes the socket held by the
 * application object and hands its output stream to a sender, whose send_ methods carry every
 * command. The server's system name selects the Windows (0) or Mac (1) variant. The touchpad
 * handler (onTouch) and the keyboard listener (built by init_touch_listener) keep their gesture
 * state in shared fields such as mode, the last_ and pN_ positions, hotkey1, hotkey2 and
 * isOneTapAndDrag, and reset most of it when the last finger lifts. Rotating to portrait starts
 * mouserunning and closes this screen.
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
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import java.io.OutputStream;
import java.net.Socket;

/**
 * The activity is the touch listener for the touchpad image and the click listener for the
 * hotkeys, hide and mode buttons.
 */
public class fullmouse extends Activity implements View.OnTouchListener,android.view.View.OnClickListener{

	private ImageView iv_circle0;
	private ImageView iv_circle1;
	private ImageView iv_circle2;
	private ImageView iv_circle3;
	/**
	 * Holds the four circle markers in finger-index order, so onTouch can show marker i over
	 * pointer i; setup_allviews fills it.
	 */
	private ImageView[] img_circle=new ImageView[4];
	
	PointF start = new PointF();//点击位置
	PointF mid = new PointF();//图片中点
    public boolean gbinput=false;
    public boolean sensorrunning=false;
    
    /**
     * Read from the "scrolldirection" preference by readconfig (default false) and passed
     * unchanged as the first argument of every send_mouse_middlescroll call.
     */
    private boolean bScrollDirection=false;
    
    public float gx=0;
    public float gy=0;
    public float gz=0;
    
    /**
     * Current touchpad gesture: NONE, ZOOM, DRAG or TURNPAGE.
     */
    int mode=NONE;
    static final int NONE=0;
    static final int ZOOM=1;
    static final int DRAG=2;
    static final int TURNPAGE=4;
    /**
     * Page-turn direction seen during a four-finger move: 0 is none, 1 means finger 0 moved down
     * more than 55 px, and 2 means it moved up more than 55 px. The direction is sent only on
     * ACTION_UP.
     */
    private int slidedown=0;
    public boolean gblandscape=true;//true landscape false portrait
    
    private ImageView iv_ltouch2;
    public Button bt_hotkeys;
    public Button bt_mode;
    public ImageView iv_hotkeytouch;
    public InputMethodManager imm;
    public View.OnTouchListener ontouchls;
    
    private long cur_downtime;
    private long cur_uptime;
	/**
	 * Time of the first finger's touch down. It is used for the 150 ms tap, the 180 ms two-finger
	 * right-click and the 350 ms hold check.
	 */
	public long last_downtime=0;
	public long last_uptime=0;
	public long last_movetime=0;
	public float last_posx=0;
	public float last_posy=0;
	
	/**
	 * Reference positions of fingers 1 to 3, against which move deltas are measured. The value -1
	 * means unset, and ACTION_UP resets all of them to -1.
	 */
	public float p2_posx=-1f;
	public float p2_posy=-1f;
	public float p3_posx=-1f;
	public float p3_posy=-1f;
	public float p4_posx=-1f;
	public float p4_posy=-1f;
	
	/**
	 * Largest summed |dx|+|dy|, in pixels, between the last recorded position and the lift point
	 * for a quick one-finger lift to count as a click.
	 */
	public float touch_for_click_diff=1.6f;//in pixeil
	public float touch_for_scroll_diff=1.2f;//in pixeil
	
	/**
	 * Screen size read in onCreate before setup_allviews runs, because the button boxes and key
	 * highlights are scaled from it.
	 */
	public int width=0;
    public int height=0;
    
    /**
     * Where the first finger touched down. On a two-finger lift it is compared with the last
     * recorded position to decide on a right-click.
     */
    public float left_downx=0;
    public float left_downy=0;
    
    float cur_posx=0;
    float cur_posy=0;
    
    private Context mContext;
    private boolean isKeyboardshow=false;
    /**
     * Key index under the first or second finger on the keyboard overlay, or -1 when that finger
     * is on no key.
     */
    private int hotkey1=-1;
    private int hotkey2=-1;
    /**
     * Keyboard finger count: 1 after a key down, 2 once a second finger lands (even off any key),
     * and 0 after the final lift.
     */
    private int hotkeynum=0;
    private boolean key1press=false;
    private boolean key2press=false;
    private int isystem=0;//windows is 0,mac is 1
    public ImageView iv_select1;
    public ImageView iv_select2;
    public Button bt_hide;
    freePaid fpaid=null;
    /**
     * -1 means idle; 1 means the finger moved more than 3 px within 350 ms of touch down (plain
     * cursor move); 0 means it first moved after 350 ms, so send_mouse_leftdown was sent and the
     * button is held until lift.
     */
    private int isOneTapAndDrag=-1;
    
    /**
     * Builds the keyboard overlay listener. Up to two fingers can hold keys at once, each marked
     * by its own highlight view, iv_select1 or iv_select2.
     */
    public void init_touch_listener()
    {
    	 ontouchls=new View.OnTouchListener()
    	 {

      		@Override
      		public boolean onTouch(View v, MotionEvent event) {
      		// Events with three or more pointers are consumed without any effect.
      		if (event.getPointerCount()>2)
      			return true;
      		switch (event.getAction()) {

      			case MotionEvent.ACTION_DOWN:
      				int x0=(int)(event.getX(0));
      		        int y0=(int)(event.getY(0));
      		        
      		        Log.i("full keyboard","keydown:  "+x0+" "+y0);
      		        // whichKey returns a negative value when the point is on no key. The case then
      		        // stops, nothing is highlighted, and ACTION_UP sends no key up for this
      		        // finger.
      		        hotkey1=hklayout.whichKey(x0,y0);
      		        Log.i("mouse running","hotkey1 = "+hotkey1);
      		        if (hotkey1<0)
      		        	break;
    		        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    		        vibrator.vibrate( 30 );
    		        // With inScaled false, the bitmap keeps its stored pixel size instead of being
    		        // scaled for screen density; every decode in this class uses it.
    		        BitmapFactory.Options	opt = new BitmapFactory.Options(); 
    		        opt.inScaled=false;
    		     	
    		     	Bitmap bm= BitmapFactory.decodeResource( 
    		     		mContext.getResources(), R.drawable.select,opt);
    		     	
    		     	BitmapDrawable bd= new BitmapDrawable(mContext.getResources(), bm);  
    		     	hotkeynum=1;
    		     	// ENTER gets its own highlight image and the wide keys listed get the long image.
    		     	if (hotkey1==hotkeysLayout.ENTER)
    		     	{
    		     		bm= BitmapFactory.decodeResource( 
        		     		mContext.getResources(), R.drawable.enterselect,opt);
    		     		
        		     	bd= new BitmapDrawable(mContext.getResources(), bm);  
        		     	iv_select1.setBackgroundDrawable(bd);
    		     	}
    		     	else if (hotkey1==hotkeysLayout.DELETE||hotkey1==hotkeysLayout.PGDN||
    		     			hotkey1==hotkeysLayout.PGUP||hotkey1==hotkeysLayout.LEFT||
    		     			hotkey1==hotkeysLayout.RIGHT||hotkey1==hotkeysLayout.CTRL||hotkey1==hotkeysLayout.CAPS)
    		     	{
    		     		bm= BitmapFactory.decodeResource( 
        		     		mContext.getResources(), R.drawable.longselect,opt);
    		     		
        		     	bd= new BitmapDrawable(mContext.getResources(), bm);  
        		     	iv_select1.setBackgroundDrawable(bd);
    		     	}
    		     	else
    		     	{
    		     		bm= BitmapFactory.decodeResource( 
        		     		mContext.getResources(), R.drawable.select,opt);
    		     		
        		     	bd= new BitmapDrawable(mContext.getResources(), bm);  
        		     	iv_select1.setBackgroundDrawable(bd);
    		     	}
    		     	
    		     	iv_select1.setVisibility(View.VISIBLE);
    		     	
    		     	if (hotkey1==hotkeysLayout.ENTER)
    		     	{
	    		     	// ENTER uses a fixed box scaled from the base layout width: with width
	    		     	// equal to getBaseWidth(), the box is 169 px wide with its left edge at x
	    		     	// 1058. Other keys use their own key box.
	    		     	AbsoluteLayout.LayoutParams   abg_layout = new 
	    	        		AbsoluteLayout.LayoutParams (
	    	        				width*169/hklayout.getBaseWidth(),
	    	        				hklayout.getKeyHeight(hotkey1), 
	    	        				width*1058/hklayout.getBaseWidth(), 
	    	        				hklayout.getKeyPosY(hotkey1));
	    	        	iv_select1.setLayoutParams(abg_layout);
    		     	}
    		     	else
    		     	{
	    		     	// The box is one pixel taller than the key and starts one pixel to the
	    		     	// right of the key's x position.
	    		     	AbsoluteLayout.LayoutParams   abg_layout = new 
	    	        		AbsoluteLayout.LayoutParams (
	    	        				hklayout.getKeyWidth(hotkey1),
	    	        				hklayout.getKeyHeight(hotkey1)+1, 
	    	        				hklayout.getKeyPosX(hotkey1)+1, 
	    	        				hklayout.getKeyPosY(hotkey1));
	    	        	iv_select1.setLayoutParams(abg_layout);
    		     	}
      		        // send_key_down trades ALT and WIN for a mac itself, as send_key_up does.
      		        String s=hklayout.getKeyValue(hotkey1);
      		        key1press=true;
      		        senderImp.send_key_down(s);
      			break;

      			// Second finger down: hotkeynum becomes 2 even if this finger is on no key. The
      			// first finger's current key is looked up again as hotkeypos.
      			case MotionEvent.ACTION_POINTER_2_DOWN:
      				hotkeynum=2;
      				x0=(int)(event.getX(0));
      		        y0=(int)(event.getY(0));
      		        
      		        int x1=(int)(event.getX(1));
      		        int y1=(int)(event.getY(1));
      		        
      		        int hotkeypos=hklayout.whichKey(x0,y0);
      		        
      		        hotkey2=hklayout.whichKey(x1,y1);
      		        if (hotkey2<0)
      		        	break;
      		        
      		        Vibrator vibrator1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      		        vibrator1.vibrate( 30 );
      		        
      		        BitmapFactory.Options	opt1 = new BitmapFactory.Options(); 
      		        opt1.inScaled=false;
      		     	
      		     	Bitmap bm1= BitmapFactory.decodeResource( 
      		     		mContext.getResources(), R.drawable.select,opt1);
      		     	
      		     	BitmapDrawable bd1= new BitmapDrawable(mContext.getResources(), bm1);  
      		     	
      		     	if (hotkey2==hotkeysLayout.ENTER)
        		     {
       		     		bm1= BitmapFactory.decodeResource( 
       		     		mContext.getResources(), R.drawable.enterselect,opt1);
       		     		
           		     	bd1= new BitmapDrawable(mContext.getResources(), bm1);  
           		     	iv_select2.setBackgroundDrawable(bd1);
       		     	}
       		     	else if (hotkey2==hotkeysLayout.DELETE||hotkey2==hotkeysLayout.PGDN||
       		     			hotkey2==hotkeysLayout.PGUP||hotkey2==hotkeysLayout.LEFT||
       		     			hotkey2==hotkeysLayout.RIGHT||hotkey2==hotkeysLayout.CAPS||hotkey2==hotkeysLayout.CTRL)
       		     	{
       		     		bm1= BitmapFactory.decodeResource( 
           		     	mContext.getResources(), R.drawable.longselect,opt1);
       		     		
            		    bd1= new BitmapDrawable(mContext.getResources(), bm1);  
            		    iv_select2.setBackgroundDrawable(bd1);
       		     	}
       		     	else
       		     	{
       		     		bm1= BitmapFactory.decodeResource( 
      		     		mContext.getResources(), R.drawable.select,opt1);
      		     		
           		     	bd1= new BitmapDrawable(mContext.getResources(), bm1);  
           		     	iv_select2.setBackgroundDrawable(bd1);
       		     	}
      		     	if (hotkey2==hotkeysLayout.ENTER)
      		     	 {
       		     		AbsoluteLayout.LayoutParams   abg_layout1 = new 
       	        		AbsoluteLayout.LayoutParams (
       	        				width*169/hklayout.getBaseWidth(),
       	        				hklayout.getKeyHeight(hotkey2), 
       	        				width*1058/hklayout.getBaseWidth(), 
       	        				hklayout.getKeyPosY(hotkey2));
       	        			iv_select2.setLayoutParams(abg_layout1);
       		     	 }
      		     	 else
      		     	 {
	     		    	
	      		        AbsoluteLayout.LayoutParams   abg_layout1 = new 
	  	        		AbsoluteLayout.LayoutParams (
	  	        				hklayout.getKeyWidth(hotkey2),
	  	        				hklayout.getKeyHeight(hotkey2)+1, 
	  	        				hklayout.getKeyPosX(hotkey2)+1, 
	  	        				hklayout.getKeyPosY(hotkey2));
	  	        			iv_select2.setLayoutParams(abg_layout1);
      		     	 }
      		     	iv_select2.setVisibility(View.VISIBLE);
          		  // The second key is pressed only while the first finger is still on the key it
          		  // first touched. Otherwise the key is highlighted but not sent down, although
          		  // the second finger's lift below still sends its key up.
          		  if (hotkeypos==hotkey1)
      		       {
      		        key2press=true;
  	              Log.i("mouse running","get key "+hotkey1+" "+hotkey2);
  	              senderImp.send_key_down(hklayout.getKeyValue(hotkey2));
      		       }
      			break;
      			
      			// Lifting the second finger hides its highlight and releases its key. Clearing
      			// hotkey2 here keeps the final ACTION_UP from releasing that key a second time.
      			case MotionEvent.ACTION_POINTER_2_UP:
  	              iv_select2.setVisibility(View.GONE);
      			  key2press=false;
	              if (hotkey2>=0)
	            	  senderImp.send_key_up(hklayout.getKeyValue(hotkey2));
  	              hotkey2=-1;
      			break;
      			
      			case MotionEvent.ACTION_UP:
      			if (key1press)
      				iv_select1.setVisibility(View.GONE);
      			if (key2press)
      				iv_select2.setVisibility(View.GONE);
           		 // s is the variable declared in the ACTION_DOWN case, visible here because all
           		 // cases share one block. Its initializer does not run on this path, so it must be
           		 // assigned before use. The first key is released, then the second if still held,
           		 // and all counters are cleared.
           		 s=null;
            		 if (hotkey1>=0)
        		        	s=hklayout.getKeyValue(hotkey1);
        		        if (s!=null)
  		        			 senderImp.send_key_up(s);
            		     if (hotkeynum==2&&hotkey2>=0)
    	        		 {
    		        		 s=hklayout.getKeyValue(hotkey2);
    		        		 senderImp.send_key_up(s);
    	        		 }
            		 hotkeynum=0;
           		      hotkey1=-1;
       		          hotkey2=-1;
            		  break;
      				}
            		// Returning true for every event, including ACTION_DOWN, keeps the later
            		// events of the same gesture coming to this listener.
            		return true;
      		}
    	 };
    }
    /**
     * Switches between the keyboard overlay, with its hide and mode buttons, and the touchpad,
     * with its hotkeys button. The keyboard background is reloaded from the day setting each time
     * the keyboard is shown.
     */
    public  void onSoftKeyboardShown(final boolean isShowing) {
    	
    	isKeyboardshow=isShowing;
    	if (isShowing)
    	{
    		  setKeyboardBG();
    		 iv_hotkeytouch.setVisibility(View.VISIBLE);
    		 bt_hotkeys.setVisibility(View.GONE);
    		 iv_ltouch2.setVisibility(View.GONE);
    		 bt_hide.setVisibility(View.VISIBLE);
    		 bt_mode.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		 iv_hotkeytouch.setVisibility(View.GONE);
    		 bt_hotkeys.setVisibility(View.VISIBLE);
    		 iv_ltouch2.setVisibility(View.VISIBLE);
    		 bt_hide.setVisibility(View.GONE);
    		 bt_mode.setVisibility(View.GONE);
    	}
    }
    
	public void load_layout()
    {
		setContentView(R.layout.main_fullmouse);
    }
    
    /**
     * Must run after onCreate has set width, height and hklayout, since the button boxes are
     * scaled by them. It builds ontouchls first so that the listener exists when it is attached to
     * iv_hotkeytouch.
     */
    public void setup_allviews()
    {
    	 init_touch_listener();
    	iv_ltouch2 =findViewById(R.id.iv_ltouch2);
    	bt_hotkeys= findViewById(R.id.bt_hotkeys);
    	iv_circle0=findViewById(R.id.iv_circle0);
    	iv_circle1=findViewById(R.id.iv_circle1);
    	iv_circle2=findViewById(R.id.iv_circle2);
    	iv_circle3=findViewById(R.id.iv_circle3);
    	
    	img_circle[0]=iv_circle0;
    	img_circle[1]=iv_circle1;
    	img_circle[2]=iv_circle2;
    	img_circle[3]=iv_circle3;

    	BitmapFactory.Options	opt = new BitmapFactory.Options(); 
    	opt.inScaled=false;
    	
	   	 Bitmap bm= BitmapFactory.decodeResource( 
	     		getResources(), R.drawable.cursor,opt);
	    	
	    	BitmapDrawable bd= new BitmapDrawable(getResources(), bm);  
	    	// All four markers share one drawable, and they stay hidden until onTouch sees
	    	// fingers.
	    	img_circle[0].setBackgroundDrawable(bd);
	    	img_circle[1].setBackgroundDrawable(bd);
	    	img_circle[2].setBackgroundDrawable(bd);
	    	img_circle[3].setBackgroundDrawable(bd);
    	
	    	iv_circle0.setVisibility(View.GONE);
	    	iv_circle1.setVisibility(View.GONE);
	    	iv_circle2.setVisibility(View.GONE);
	    	iv_circle3.setVisibility(View.GONE);
    								
		iv_ltouch2.setOnTouchListener( this);
		
		iv_hotkeytouch=findViewById(R.id.iv_hotkeytouch);
		 bm= BitmapFactory.decodeResource( 
	     		getResources(), R.drawable.btn_hotkeys,opt);
    	
    	 BitmapDrawable bd1= new BitmapDrawable(getResources(), bm);  
    	 bt_hotkeys.setBackgroundDrawable(bd1);
    	
		bm= BitmapFactory.decodeResource( 
	     		getResources(), R.drawable.touchverfullmouse,opt);
    	
    	BitmapDrawable bd2= new BitmapDrawable(getResources(), bm);  
    	iv_ltouch2.setBackgroundDrawable(bd2);
		
    	iv_hotkeytouch.setOnTouchListener( ontouchls);//hotkey layout

		bt_hotkeys.setOnClickListener(this);
		
		bt_hide=findViewById(R.id.bt_hide);
		
		bm= BitmapFactory.decodeResource( 
	     		getResources(), R.drawable.hide,opt);
   	
   	BitmapDrawable bd3= new BitmapDrawable(getResources(), bm);  
   	bt_hide.setBackgroundDrawable(bd3);
		 
		bt_mode=findViewById(R.id.bt_mode);
		iv_select1=findViewById(R.id.iv_select1);
		iv_select2=findViewById(R.id.iv_select2);
		bt_hide.setOnClickListener(this);
		bt_mode.setOnClickListener(this);
		
		// Both highlights start with the ENTER image; each key down replaces the image to fit its
		// key.
		bm= BitmapFactory.decodeResource( 
	     		mContext.getResources(), R.drawable.enterselect,opt);
    	
    	 BitmapDrawable bd4= new BitmapDrawable(mContext.getResources(), bm);  
    	 iv_select1.setBackgroundDrawable(bd4);
    	 
    	 bm= BitmapFactory.decodeResource( 
	     		mContext.getResources(), R.drawable.enterselect,opt);
   	
   	BitmapDrawable bd5= new BitmapDrawable(mContext.getResources(), bm);  
   	iv_select2.setBackgroundDrawable(bd5);
   	
        	
        	// Sizes and offsets are in base-layout units scaled to the screen, with x measured
        	// back from the right edge. With width equal to the base width, hide sits at width-110
        	// and mode at width-189, 79 px to its left; hotkeys is 68 units square at the same x
        	// as hide.
        	AbsoluteLayout.LayoutParams   abg_layout = new 
        		AbsoluteLayout.LayoutParams (
        				 width*64/hklayout.getBaseWidth(),
        				height*64/hklayout.getBaseHeight(), 
        				width-width*110/hklayout.getBaseWidth(), 
        				height*17/hklayout.getBaseHeight());
        			bt_hide.setLayoutParams(abg_layout);
        			
        	AbsoluteLayout.LayoutParams   abg_layout1 = new 
        	AbsoluteLayout.LayoutParams (
        					width*64/hklayout.getBaseWidth(),
        					height*64/hklayout.getBaseHeight(), 
        					width-width*189/hklayout.getBaseWidth(), 
        					height*17/hklayout.getBaseHeight());
        			bt_mode.setLayoutParams(abg_layout1);
        			
        	AbsoluteLayout.LayoutParams   abg_layout2 = new 
        	AbsoluteLayout.LayoutParams (
        					width*68/hklayout.getBaseWidth(),
        					height*68/hklayout.getBaseHeight(), 
        					width-width*110/hklayout.getBaseWidth(), 
        					height*22/hklayout.getBaseHeight());
        			bt_hotkeys.setLayoutParams(abg_layout2);
    }
    
    /**
     * For each of five views, the background is detached before its bitmap is recycled, so the
     * view never draws a recycled bitmap. Each cast relies on that background being a
     * BitmapDrawable, as setup_allviews and the key handler set them.
     */
    @Override
    public void onDestroy()
    {
  		BitmapDrawable bd=(BitmapDrawable) iv_select1.getBackground();
  		iv_select1.setBackgroundResource(0);
  		bd.setCallback(null);
  		bd.getBitmap().recycle();
  		
  		BitmapDrawable bd1=(BitmapDrawable) iv_select2.getBackground();
  		iv_select2.setBackgroundResource(0);
  		bd1.setCallback(null);
  		bd1.getBitmap().recycle();
  		
  		BitmapDrawable bd2=(BitmapDrawable) bt_hide.getBackground();
  		bt_hide.setBackgroundResource(0);
  		bd2.setCallback(null);
  		bd2.getBitmap().recycle();
  		
  		freePaid fp=new freePaid(fullmouse.this);
  		fp.isPaidVersion();
  		BitmapDrawable bd3=(BitmapDrawable) bt_hotkeys.getBackground();
  		bt_hotkeys.setBackgroundResource(0);
  		bd3.setCallback(null);
  		bd3.getBitmap().recycle();
  		
  		BitmapDrawable bd4=(BitmapDrawable) iv_ltouch2.getBackground();
  		iv_ltouch2.setBackgroundResource(0);
  		bd4.setCallback(null);
  		bd4.getBitmap().recycle();
  		
  		super.onDestroy();
    }
    
    /**
     * Only a change to portrait acts, handing over to mouserunning; other configuration changes
     * keep this screen as it is.
     */
    @Override
  	  public void onConfigurationChanged(Configuration newConfig) {
  	      super.onConfigurationChanged(newConfig);
  	      if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
  	          Log.i("full mouse","portrait");
  	          enter_touch_keyboard();
  	      } 
  	  }
    
    /**
     * The order matters here: screen size, then hklayout, then the sender and its socket, and only
     * then the views, which need width, height and hklayout. The paid check at the end decides
     * whether the keyboard or the touchpad shows first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mContext=this;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                      WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	        this.width=this.getWindowManager().getDefaultDisplay().getWidth();
	        this.height=this.getWindowManager().getDefaultDisplay().getHeight();
	        hklayout=new hotkeysLayout(mContext,width,height);
	        
	        Log.i("full mouse","with = "+width+" "+height);


            rmapplication app=(rmapplication) getApplication();
            data_socket=app.getsocket();
            
            // A null or unrecognised system name leaves isystem at 0, the Windows value.
            if (app.getServerSystem()!=null)
            {
            	if (app.getServerSystem().equals("windows"))
            		isystem=0;
            	else if (app.getServerSystem().equals("mac"))
            		isystem=1;
            }
            senderImp=new sender(mContext,isystem);
            
		    // If the socket's stream cannot be obtained, the stack trace is printed and setSocket
		    // is not called; onCreate carries on.
		    try
		    {
		    	OutputStream out = data_socket.getOutputStream();
		    	senderImp.setSocket(out);
		    	
		    }
		    catch(Exception e)
		    {
		    	e.printStackTrace();
		    }
		
    		load_layout();
    		setup_allviews();
            readconfig();
            init_functions();
            fpaid=new freePaid(mContext);
        if (fpaid.isPaidVersion())
			{
        	onSoftKeyboardShown(true);
			}
		else
			{
			onSoftKeyboardShown(false);
			}
    }
    /**
     * senderImp.refreshConfig runs on every resume, after onCreate has built senderImp.
     */
    @Override
    public void onResume()
    {
    	super.onResume();
	    senderImp.refreshConfig();

    }

	public Socket data_socket;
	public OutputStream outputStream;
	private sender senderImp;

	hotkeysLayout hklayout;
    /**
     * The hotkeys button opens the keyboard only when isPaidVersion returns true, and otherwise
     * calls buy_show. The mode case flips the "day" preference, commits it, redraws the keyboard,
     * and then falls through to default, which only breaks.
     */
    @Override
	  public void onClick(View v){
	    switch (v.getId()){
	        case R.id.bt_hotkeys:
	        	
	        	
	        	if (!fpaid.isPaidVersion())
	        		fpaid.buy_show();
	        	else
	        	{
	 	            onSoftKeyboardShown(true);
	        	}
				
	        	break;
	        case R.id.bt_hide:
      		 	onSoftKeyboardShown(false);
      		 	break;
	        case R.id.bt_mode:
	        		boolean isday= this.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getBoolean("day", true);	
	    			
	    			SharedPreferences.Editor	 edit=this.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).edit();
	    			   edit.putBoolean("day", !isday).commit();
	    			setKeyboardBG();
	        default:
	        	break;
	    }
	}
    /**
     * Picks images from the "day" preference (default true) and isystem: day true gives the
     * keyboardday background, false the keyboardbg one, with the _apple image when isystem is 1.
     * The mode button shows the image named for the opposite setting.
     */
    private void setKeyboardBG()
    {
    	
    	boolean isday= this.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getBoolean("day", true);	
		
		BitmapFactory.Options	opt = new BitmapFactory.Options(); 
	    opt.inScaled=false;
    	 if (!isday)
         {
      		 
      		Bitmap bm= BitmapFactory.decodeResource( 
         		this.getResources(), R.drawable.day,opt);
        	
         		BitmapDrawable bd= new BitmapDrawable(this.getResources(), bm);  
         		bt_mode.setBackgroundDrawable(bd);
      		 
      		 if (isystem==1)
         	{
        			bm= BitmapFactory.decodeResource( 
      	     		getResources(), R.drawable.keyboardbg_apple,opt);
        	
            		 BitmapDrawable bd1= new BitmapDrawable(getResources(), bm);  
            		 iv_hotkeytouch.setBackgroundDrawable(bd1);
         	}
         	else
         		bm= BitmapFactory.decodeResource( 
             		this.getResources(), R.drawable.keyboardbg,opt);
       	
         	 BitmapDrawable bd1= new BitmapDrawable(this.getResources(), bm);  
     		 iv_hotkeytouch.setBackgroundDrawable(bd1);
         }
     	 else
     	 {
      		 
      		Bitmap bm= BitmapFactory.decodeResource( 
         		this.getResources(), R.drawable.night,opt);
        	
         		BitmapDrawable bd= new BitmapDrawable(this.getResources(), bm);  
         		bt_mode.setBackgroundDrawable(bd);
      		 
      		 if (isystem==1)
         	{
        			bm= BitmapFactory.decodeResource( 
      	     		getResources(), R.drawable.keyboardday_apple,opt);
        	
            		 BitmapDrawable bd1= new BitmapDrawable(getResources(), bm);  
            		 iv_hotkeytouch.setBackgroundDrawable(bd1);
         	}
         	else
         	{
         		bm= BitmapFactory.decodeResource( 
             		this.getResources(), R.drawable.keyboardday,opt);
           	
             	 BitmapDrawable bd1= new BitmapDrawable(this.getResources(), bm);  
         		 iv_hotkeytouch.setBackgroundDrawable(bd1);
         	}
     	 }
    }
    /**
     * Back opens a confirm dialog and returns true, so the key is consumed. Confirming closes the
     * data socket, ignoring any error, and finishes the activity; cancel does nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)

					.setIcon(R.drawable.help)

					.setTitle(getResources().getString(R.string.exit))

					.setNegativeButton(
							getResources().getString(R.string.cancle),

							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,

								int which) {

								}

							})

					.setPositiveButton(
							getResources().getString(R.string.enter),

							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									try
									{
									 data_socket.close();
									}
									catch(Exception e)
									{
										
									}
									finish();
				
								}

							}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, msg);
		}
	}
    
    public void readconfig()
    {
    	bScrollDirection=this.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE).getBoolean("scrolldirection", false);
    }

    /**
     * Keeps the socket's stream in outputStream and ignores any failure, including a null socket.
     */
    public void init_functions()
    {
    	try {
			outputStream = data_socket.getOutputStream();
		} catch (Exception e) {
		}
    }

    /**
     * Touchpad handler. The number of fingers picks the gesture: one moves the cursor, two scroll,
     * pinch or right-click, three drag, and four turn pages. Once mode is DRAG or TURNPAGE, moves
     * with a different finger count are ignored until the last finger lifts.
     */
    public  boolean onTouch(View v, MotionEvent event) {
    	int touchpoint=event.getPointerCount();
    	// With five or more fingers the event is declined before any marker or state changes.
    	if (touchpoint>4)
    	{
    		return false;
    	}
    	// Markers beyond the finger count are hidden, and each remaining marker is centred on its
    	// finger.
    	for (int i=touchpoint;i<4;i++)
    	{
    		img_circle[i].setVisibility(View.GONE);
    	}
    	for (int i=0;i<touchpoint;i++)
    	{
    		if (img_circle[i].getVisibility()!=View.VISIBLE)
    			img_circle[i].setVisibility(View.VISIBLE);

    		int x=(int)event.getX(i);
    		int y=(int)event.getY(i);

    		// The marker is height*194/800 px square, so half of it is subtracted to centre it.
    		// With height 800, it is 194 px square, and a finger at (300,400) puts its top-left at
    		// (203,303).
    		x=x-height*97/800;
    		y=y-height *97/800;
    		img_circle[i].setLayoutParams(new AbsoluteLayout.LayoutParams (height*194/800, height *194/800, x, y));
    			
    	}
		
		// getAction is compared unmasked, so third and fourth finger downs and the lift of a
		// non-last finger match no case. Three- and four-finger gestures are recognised from
		// ACTION_MOVE pointer counts instead.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
				cur_downtime=System.currentTimeMillis();
				cur_posx=event.getX(0);
			    cur_posy=event.getY(0);
			    mode = NONE;
			    
			    left_downx=cur_posx;
			    left_downy=cur_posy;
			    last_downtime=cur_downtime;
			    last_posx=cur_posx;
			    last_posy=cur_posy;
            
			break;
		// A second finger enters ZOOM only from NONE and records both fingers as the reference
		// points for scrolling and pinching.
		case MotionEvent.ACTION_POINTER_2_DOWN:
		
			Log.i("full mouse","ACTION_POINTER_2_DOWN");
			if (mode==NONE)
			{
			    mode = ZOOM;
			    last_posx=event.getX(0);
			    last_posy=event.getY(0);
			    p2_posx=event.getX(1);
			    p2_posy=event.getY(1);
			}
			break;
		case MotionEvent.ACTION_UP:
		  // Every marker is hidden on the final lift, whatever the finger count.
		  for (int i=0;i<4;i++)
		  {
	          img_circle[i].setVisibility(View.GONE);
		  }
				// State 0 means send_mouse_leftdown was sent by a hold-then-move, so the button is
				// released here, whichever fingers followed. The state always returns to -1.
				if (isOneTapAndDrag==0)
					senderImp.send_mouse_leftup();
				isOneTapAndDrag=-1;
				// The page-turn direction is sent only on lift, then cleared: slidedown 1 sends
				// send_sliderup(false) and 2 sends send_sliderup(true). The session is then closed
				// with send_sliderbegin(false).
				if (mode == TURNPAGE)
				{
					if (slidedown==1)
						senderImp.send_sliderup(false);
					else if (slidedown==2)
						senderImp.send_sliderup(true);
					slidedown=0;
					senderImp.send_sliderbegin(false);
				}
				else if (mode==DRAG)
				{
					senderImp.send_drag_end();
				}
				else if (mode==ZOOM)
				{
					// A two-finger tap gives a right-click when finger 0's last recorded point is
					// within 20 px (summed) of its down point and the touch lasted under 180 ms.
					// For example, down at (100,100) and last at (108,105) gives 13 < 20, so a
					// lift at 150 ms clicks.
					if (Math.abs(last_posx-left_downx)+
				    		Math.abs(last_posy-left_downy)<20)
					{
					   cur_uptime=System.currentTimeMillis();
					   if (cur_uptime-last_downtime<180)
					   {
						   senderImp.send_mouse_realrightclick();
					   }
					}
				}
				else if (mode == NONE)
				{ 
					 // A one-finger lift under 150 ms after touch down clicks when the lift point
					 // is within touch_for_click_diff of the last recorded point. For example,
					 // last (200,300) and lift (200.5,300.8) give 1.3 < 1.6.
					 cur_uptime=System.currentTimeMillis();
					 cur_posx=event.getX();
				     cur_posy=event.getY();
				     
				     if (cur_uptime-last_downtime<150)
		    			{
				           if (Math.abs(cur_posx-last_posx)+
				        		   Math.abs(cur_posy-last_posy)<touch_for_click_diff)
				           {
				        	 senderImp.send_mouse_click();
				           }
		    			}
				   last_uptime=cur_uptime;
				}
				// Reference points go back to -1, so the next gesture starts from its own down
				// position.
				mode = NONE;
				last_posx=-1;
			    last_posy=-1;
			    p2_posx=-1;
			    p2_posy=-1;
			    p3_posx=-1;
			    p3_posy=-1;
			    p4_posx=-1;
			    p4_posy=-1;
				break;
		case MotionEvent.ACTION_MOVE:
  		  // Four fingers take priority: an active drag is ended first, then the first four-finger
  		  // move snapshots all positions, opens the slider session and starts the 1200 ms timer.
  		  if ( event.getPointerCount()==4)
  		  {

				if (mode==DRAG)
	    			senderImp.send_drag_end();
	    		
				if (mode!=TURNPAGE)
	    		{
	    			last_posx=event.getX(0);
				    last_posy=event.getY(0);
				    p2_posx=event.getX(1);
				    p2_posy=event.getY(1);
				    p3_posx=event.getX(2);
				    p3_posy=event.getY(2);
				    p4_posx=event.getX(3);
				    p4_posy=event.getY(3);
				    
				    senderImp.send_sliderbegin(true);
					mode=TURNPAGE;
					last_movetime=System.currentTimeMillis();
				}
				else
				{
					// Each finger's delta is measured from its snapshot. The larger of fingers 0
					// and 1, and of fingers 2 and 3, by |dx|+|dy| is kept, then the larger of
					// those two pairs becomes the horizontal candidate.
					cur_posx=event.getX(0);
					cur_posy=event.getY(0);
					int 	    xdiff=(int) (cur_posx-last_posx);
					int 	    ydiff=(int) (cur_posy-last_posy);
					int 	    xdiff2=(int) (event.getX(1)-p2_posx);
					int 	    ydiff2=(int) (event.getY(1)-p2_posy);
					int 	    xdiff3=(int) (event.getX(2)-p3_posx);
					int 	    ydiff3=(int) (event.getY(2)-p3_posy);
					int 	    xdiff4=(int) (event.getX(3)-p4_posx);
					int 	    ydiff4=(int) (event.getY(3)-p4_posy);
					
					if (Math.abs(xdiff)+Math.abs(ydiff)<Math.abs(xdiff2)+Math.abs(ydiff2))
					{
						xdiff=xdiff2;
						ydiff=ydiff2;
					}
					
					if (Math.abs(xdiff3)+Math.abs(ydiff3)<Math.abs(xdiff4)+Math.abs(ydiff4))
					{
						xdiff3=xdiff4;
						ydiff3=ydiff4;
					}
					int xmaxdiff=xdiff;
					int ymaxdiff=ydiff;
					
					 if (Math.abs(xdiff)+Math.abs(ydiff)<Math.abs(xdiff3)+Math.abs(ydiff3))
					 {
						 xmaxdiff=xdiff3;
						 ymaxdiff=ydiff3;
					 }
					 boolean bSlide=false;
					
				    // A horizontal turn needs |x| greater than |y| + 10. Beyond 40 px it sends
				    // (int)(x*1.2)/40 steps, so 100 px sends 3; between 20 and 40 px it sends one
				    // step at most every 1200 ms.
				    if (Math.abs(xmaxdiff)>Math.abs(ymaxdiff)+10)
				    {
				    	if (xmaxdiff>40)
				    	{
				    		 Log.i("mouserunning","slide right position adjust");
				    			senderImp.send_slider(true,(int)(xmaxdiff*1.2)/40);
				    			bSlide=true;
				    	}
				    	else if (xmaxdiff<-40)
				    	{
					    	senderImp.send_slider(false,(int)(-xmaxdiff*1.2)/40);
						    Log.i("mouserunning","slide left position adjust");
						    bSlide=true;
				    	}
				    	else if (xmaxdiff>20)
				    	{
				    		if (System.currentTimeMillis()-last_movetime>=1200)
				    		{
				    			last_movetime=System.currentTimeMillis();
				    			senderImp.send_slider(true,1);
				    			Log.i("mouserunning","slide right time adjust");
				    			bSlide=true;
				    		}
				    	}
				    	else if (xmaxdiff<-20)
				    	{
				    		if (System.currentTimeMillis()-last_movetime>=1200)
				    		{
					    		last_movetime=System.currentTimeMillis();
					    		senderImp.send_slider(false,1);
					    		bSlide=true;
					    		Log.i("mouserunning","slide left time adjust");
				    		}
				    	}
				    }
				    
				    // The vertical check uses the finger 0/1 winner against its own x and finger
				    // 0's y motion. It only records the direction, which is sent on lift.
				    if (Math.abs(ydiff)>Math.abs(xdiff)+55)
				    {
				    	   
					    if (cur_posy-last_posy>55)
					    {
					    	slidedown=1;
					    	bSlide=true;
					    }
					    if (cur_posy-last_posy<-55)
					    {
					    	slidedown=2;
					    	bSlide=true;
					    }
					   
				    }
				    // After any slide, all four snapshots are refreshed, so the next step is
				    // measured from here.
				    if (bSlide)
				    {
				        last_movetime=System.currentTimeMillis();
				    	
				    	last_posx=event.getX(0);
				        last_posy=event.getY(0);
				        p2_posx=event.getX(1);
				        p2_posy=event.getY(1);
				        p3_posx=event.getX(2);
				        p3_posy=event.getY(2);
				        p4_posx=event.getX(3);
				        p4_posy=event.getY(3);
				    }
				}
		  }
		  else if (mode!=TURNPAGE)
		  {
	  		// Three fingers start a drag with a snapshot. After that, each move of finger 0 over 3
	  		// px (summed) sends its whole-pixel delta and rebases, so finger 0 moving from (50,50)
	  		// to (53,52) sends (3,2).
	  		if ( event.getPointerCount()==3)
	  		{
	    		if (mode==TURNPAGE)
	    			senderImp.send_sliderbegin(false);
	    		if (mode!=DRAG)
	    		{
	    			senderImp.send_drag_start();
	    			mode=DRAG;
	    			last_posx=event.getX(0);
	    			last_posy=event.getY(0);
	    			p2_posx=event.getX(1);
	    			p2_posy=event.getY(1);
	    			p3_posx=event.getX(2);
	    			p3_posy=event.getY(2);
	    		}
	    		else
	    		{
	    				if (Math.abs(event.getX(0)-last_posx)+Math.abs(event.getY(0)-last_posy)>3)
	    				{
	    					senderImp.send_drag_move((int)(event.getX(0)-last_posx),(int)(event.getY(0)-last_posy));
	    					last_posx=event.getX(0);
	    					last_posy=event.getY(0);
	    					p2_posx=event.getX(1);
	    					p2_posy=event.getY(1);
	    					p3_posx=event.getX(2);
	    					p3_posy=event.getY(2);
	    				}
	    		}
	  		}
	  		else if (mode!=DRAG)
	  		{
				if (event.getPointerCount()==2)
				{
					 // The first two-finger move outside ZOOM takes a fresh snapshot, and later
					 // moves compare against it.
					 if (mode!=ZOOM)
		  		      {
		  		    	if (mode==TURNPAGE)
		  		    		senderImp.send_sliderbegin(false);
		  		    	else if (mode==DRAG)
		  		    		senderImp.send_drag_end();
		  		      }
		  			 if (mode!=ZOOM)
		  			 {
		  		      last_posx=event.getX(0);
		  			  last_posy=event.getY(0);
		  			  p2_posx=event.getX(1);
		  			  p2_posy=event.getY(1);
		  			  mode=ZOOM;
		  			  
		  			 }
		  			 else
		  			 {
		  					float diffx0=event.getX(0)-last_posx;
		  					float diffy0=event.getY(0)-last_posy;
		  					float diffx1=event.getX(1)-p2_posx;
		  					float diffy1=event.getY(1)-p2_posy;
		  					
		  					// Scrolling needs both fingers to move more than 3 px the same way
		  					// vertically, with a sum over 10. The step count is the truncated sum
		  					// / 10, so 12.7 and 14.9 give (12+14)/10 = 2, and down passes true.
		  					if (diffy0>3&&diffy1>3&&Math.abs(diffy0)+Math.abs(diffy1)>10)
		  					{
		  						int isValue=((int) Math.abs(diffy0)+(int) Math.abs(diffy1))/10;
		  						
		  						senderImp.send_mouse_middlescroll(bScrollDirection,true,isValue);
		  						last_posx=event.getX(0);
					    		last_posy=event.getY(0);
					    		p2_posx=event.getX(1);
					    		p2_posy=event.getY(1);
		  					}
		  					if (diffy0<-3&&diffy1<-3&&Math.abs(diffy0)+Math.abs(diffy1)>10)
		  					{
		  						int isValue=((int) Math.abs(diffy0)+(int) Math.abs(diffy1))/10;
		  						senderImp.send_mouse_middlescroll(bScrollDirection,false,isValue);
		  						last_posx=event.getX(0);
					    		last_posy=event.getY(0);
					    		p2_posx=event.getX(1);
					    		p2_posy=event.getY(1);
		  					}
		  					
		  					// In a pinch, finger 0 moves right and up while finger 1 moves left
		  					// and down. Past 30 px of finger 0 travel, one zoom command is sent
		  					// per 30 px, so (30,-40) sends 1. Whether it is zoomout or zoomin
		  					// depends on which finger is further left. The points are rebased even
		  					// below 30 px.
		  					if (diffx0>20&&diffy0<-20&&diffx1<-10&&diffy1>10)
		  					{
		  						if (Math.sqrt(diffx0*diffx0+diffy0*diffy0)>30)
		  						{
			  						if (event.getX(0)<event.getX(1))
			  						{
			  							int isValue=(int)(Math.sqrt(diffx0*diffx0+diffy0*diffy0))/30;
			  							for (int i=0;i<isValue;i++)
											senderImp.send_zoomout();
			  							
			  						}
			  						else
			  						{
			  							int isValue=(int)(Math.sqrt(diffx0*diffx0+diffy0*diffy0))/30;
			  							for (int i=0;i<isValue;i++)
											senderImp.send_zoomin();
			  							
			  						}
		  						}
			  					last_posx=event.getX(0);
					    		last_posy=event.getY(0);
					    		p2_posx=event.getX(1);
					    		p2_posy=event.getY(1);
		  					}
		  					// This is the mirror motion, finger 0 moving left and down and finger
		  					// 1 right and up, with the zoomin and zoomout choice swapped relative
		  					// to the case above.
		  					if (diffx0<-20&&diffy0>20&&diffx1>10&&diffy1<-10)
		  					{
		  						if (Math.sqrt(diffx0*diffx0+diffy0*diffy0)>30)
		  						{
			  						if (event.getX(0)<event.getX(1))
			  						{
			  							int isValue=(int)(Math.sqrt(diffx0*diffx0+diffy0*diffy0))/30;
			  							for (int i=0;i<isValue;i++)
			  								senderImp.send_zoomin();
			  							
			  						}
			  						else
			  						{
			  							int isValue=(int)(Math.sqrt(diffx0*diffx0+diffy0*diffy0))/20;
			  							for (int i=0;i<isValue;i++)
											senderImp.send_zoomout();
			  						}
		  						}
			  					last_posx=event.getX(0);
					    		last_posy=event.getY(0);
					    		p2_posx=event.getX(1);
					    		p2_posy=event.getY(1);
		  					}
		  			 }
				}
			
			// Only in mode NONE does one finger move the cursor, so a finger left over after a
			// scroll or pinch does nothing until everyone lifts.
			if (mode!=ZOOM)
			{
				if (event.getPointerCount()==1)
				{
					if (v.getId()==R.id.iv_ltouch2)
					{
					// Moving over 3 px within 350 ms of touch down marks a plain cursor move. A
					// first move after 350 ms from the idle state presses the left button, so
					// hold-then-move drags until ACTION_UP releases it.
					if (System.currentTimeMillis()-last_downtime<350)
	    			{
					   if (Math.abs(event.getX()-last_posx)+
							   Math.abs(event.getY()-last_posy)>3)
					  {
					   isOneTapAndDrag=1;
					  }
	    			}
					else if (isOneTapAndDrag==-1)
	    			{
						isOneTapAndDrag=0;
	    				senderImp.send_mouse_leftdown();
	    			}
	    			   // The cursor moves by the truncated delta from the last sample, which is
	    			   // then replaced even when the event came from another view.
	    			   senderImp.send_mouse((int)(event.getX()-last_posx),(int)(event.getY()-last_posy));
					}
				      last_posx=event.getX();
					  last_posy=event.getY();
				}
			}
	    		
	  		  }
		  }
		         
		         break;

		}
		return true;
	}
	/**
	 * Starts mouserunning and finishes this activity, so this screen does not stay on the back
	 * stack.
	 */
	public void enter_touch_keyboard()
    {
    	
        Intent intent = new Intent();
        intent.setClass(this, mouserunning.class);
        startActivity(intent);

        this.finish(); 
    }
	 /**
	  * Returns to jalbelor and finishes this screen; the data socket is not closed here.
	  */
	 public void disconnect()
	    {
        final Intent intent = new Intent(fullmouse.this, jalbelor.class);
        startActivity(intent);
        this.finish();
	}
    public void Portrait_UI()
    {
    	iv_ltouch2.setVisibility(View.VISIBLE);
    }
    

}
