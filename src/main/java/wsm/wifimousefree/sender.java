/*
 * Turns touch gestures and key presses into text commands and writes each one straight to the
 * OutputStream given by setSocket, flushing after every write. Two framings appear: key and mouse
 * commands carry a three-letter tag plus their payload length padded to three characters, while
 * drag, slide, zoom, presentation and window commands are plain lines ending in a newline. Pointer
 * and scroll amounts pass through a banded acceleration and are then scaled by the speed values
 * refreshConfig reads from the same preferences the settings screen writes. Write failures are
 * caught and ignored, so most methods return true whether or not anything was sent.
 */
package wsm.wifimousefree;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.OutputStream;

class sender {
	/**
	 * Stays null until setSocket is called; a write on null throws inside each try block, so
	 * nothing is sent and most methods still return true.
	 */
	private OutputStream outputStream;
	private Context mContext;
	/**
	 * When 1, send_key_down and send_key_up swap ALT and WIN before sending; any other value
	 * leaves key names unchanged.
	 */
	private int isystem = -1;
	private freePaid fpaid;
	/**
	 * Speed values, 60 until refreshConfig reads them; each is applied as (value+50)/100, so 60
	 * scales by 110 percent.
	 */
	private int cur_progress = 60;
	private int cur_scroll = 60;
	sender(Context context,int system)
	{
		mContext = context;
		isystem = system;
		fpaid = new freePaid(mContext);
		refreshConfig();
	}

    /**
     * Reads the same file and keys that setting.onClick commits, so a sender built before the user
     * saves keeps its old speeds until this is called again.
     */
    public void refreshConfig()
    {
    	SharedPreferences sp= mContext.getSharedPreferences("com.necta.jalbelor",Context.MODE_PRIVATE);
		cur_progress = sp.getInt("progress", 60);                  
		cur_scroll = sp.getInt("scroll", 60);                  
    }
	public void setSocket(OutputStream out)
	{
		outputStream=out;
	}
	
	public boolean send_key_down(String key)
	{
		String sKey =key;
		if(sKey.equals("ALT")&&isystem==1) sKey="WIN";
		else if(sKey.equals("WIN")&&isystem==1) sKey="ALT";
		// The [R] prefix and the down suffix form the payload; for key A this is "[R] A d", seven
		// characters.
		sKey = "[R] "+sKey+" d";
		
		String stemp;
		try 
		{
			stemp="key";
			// The length is padded to three characters after "key": 7 becomes "key  7" and 12
			// becomes "key 12", giving "key  7[R] A d". Payloads of 100 or more characters cannot
			// fit and are dropped with false.
			if(sKey.length()<10)
    			stemp=stemp+"  "+sKey.length();
			else if (sKey.length()<100)
    			stemp=stemp+" "+sKey.length();
    		else
    			return false;
    		stemp=stemp+sKey;
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		// Also reached when the write throws, so true means only that the payload fit the length
		// field.
		return true;
	}
	
	
	/**
	 * Same swap and framing as send_key_down, with a "u" suffix instead of "d", so the two pair up
	 * by key name.
	 */
	public boolean send_key_up(String key)
	{
		String sKey =key;
		if(sKey.equals("ALT")&&isystem==1) sKey="WIN";
		else if(sKey.equals("WIN")&&isystem==1) sKey="ALT";
		sKey = "[R] "+sKey+" u";
		String stemp;
		try 
		{
			stemp="key";
			if(sKey.length()<10)
    			stemp=stemp+"  "+sKey.length();
			else if (sKey.length()<100)
    			stemp=stemp+" "+sKey.length();
    		else
    			return false;
    		stemp=stemp+sKey;
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	
	/**
	 * Frames the key string as given, with no ALT/WIN swap and no [R] prefix or up/down suffix.
	 */
	public boolean send_key(String key)
	{
		String stemp;
		try 
		{
			stemp="key";
			if(key.length()<10)
    			stemp=stemp+"  "+key.length();
			else if (key.length()<100)
    			stemp=stemp+" "+key.length();
		    else
		    	return  false;
			stemp=stemp+key;
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	/**
	 * With bLeftHand true the buttons are mirrored, so a left click sends the right button; each
	 * click is a down frame followed by an up frame, both fixed "mos  5" messages.
	 */
	public boolean send_mouse_leftclick(Boolean bLeftHand)
	{
		String stemp;
		
		if(bLeftHand)
		{
		try {
			stemp="mos  5R r d";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
			stemp="mos  5R r u";
			buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		}
		else
		{
		try {
			stemp="mos  5R l d";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
			stemp="mos  5R l u";
			buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		}
		return true;
	}
	public boolean send_mouse_middlescroll(Boolean bScrollDirection,boolean bscroll,int length)
	{
		// bScrollDirection inverts bscroll, so the direction sent is bscroll XOR bScrollDirection.
		boolean bTemp = bscroll;
		if(bScrollDirection)
		{
			if(!bTemp)
			{
				bTemp = true;
			}
			else bTemp = false;
		}
		try
		{
			String stemp;
			stemp="mos  3w 1";
			if(!bTemp)
				stemp="mos  3w 0";
			byte[] buffer = stemp.getBytes();
			int itime = length;
			// Repeat count grows faster in wider bands and the bands join at their edges: 4 gives
			// 4, 8 gives 12, 12 gives 28, 16 gives 52, 20 gives 84. Zero or negative lengths give
			// a count of zero or less, so nothing is repeated.
			if(length<=4) itime = length;
			else if (length<=8) itime = 2*length-4;
			else if(length<=12) itime = 4*length-20;
			else if (length<=16) itime = 6*length-44;
			else if(length<=20) itime = 8*length-76;
			else itime = 10*length-116;
			String sbuffer = "";
			// Scaled by the scroll speed: length 10 gives 20 repeats, and with cur_scroll 60 that
			// becomes 110*20/100 = 22.
			itime = (cur_scroll+50)*itime/100;
			for(int it=1;it<=itime;it++)
			{
				// All repeats are joined into one string and sent in a single write.
				sbuffer=sbuffer+stemp;
			}
			
			buffer = sbuffer.getBytes();
			outputStream.write(buffer, 0, sbuffer.length());
			outputStream.flush();
		}
		catch(Exception e)
		{
			
		}
		return  true;
	}
	/**
	 * Always the right button, whatever the handedness setting.
	 */
	public boolean send_mouse_realrightclick()
	{
		String stemp;
		
			try {
				stemp="mos  5R r d";
				byte[] buffer = stemp.getBytes();
				outputStream.write(buffer, 0, stemp.length());
				outputStream.flush();
				stemp="mos  5R r u";
				buffer = stemp.getBytes();
				outputStream.write(buffer, 0, stemp.length());
				outputStream.flush();
			} catch (Exception e) {
				
			}
			
		return true;
	}
	/**
	 * Mirror of send_mouse_leftclick: with bLeftHand true a right click sends the left button.
	 */
	public boolean send_mouse_rightclick(Boolean bLeftHand)
	{
		String stemp;
		
		if(bLeftHand)
		{
		try {
			stemp="mos  5R l d";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
			stemp="mos  5R l u";
			buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		}
		else
		{
		try {
			stemp="mos  5R r d";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
			stemp="mos  5R r u";
			buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		}
		return true;
	}
	
	public boolean send_middle_button_click()
	{
		
		String stemp;
		
		try {
			stemp="mos  5R m d";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
			stemp="mos  5R m u";
			buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
			return true;
		} catch (Exception e) {
			
			// The only click method that reports a failed write with false.
			return false;
		}
		
	}
	
	public boolean send_mouse_click()
	{
		String stemp;
		
		try {
			stemp="mos  1c";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	public boolean send_slider(boolean bs,int itimes)
	{
		// Sends itimes separate lines; each has its own try, so a failed write does not stop the
		// loop, and zero or negative itimes sends nothing.
		for(int i=0;i<itimes;i++)
		{
			try {
				
				String stemp="slideright\n";
				if(!bs)
					stemp="slideleft\n";
				byte[] buffer = stemp.getBytes();
				outputStream.write(buffer, 0, stemp.length());
				outputStream.flush();
		
		} catch (Exception e) {
			
		}
		}
		return true;
	}
	
	public boolean send_sliderup(boolean bs)
	{
		// When isPaidVersion() returns false the command is skipped but true is still returned;
		// send_zoomout and send_zoomin share this gate.
		if(!fpaid.isPaidVersion())
			return true;
		try {
			
			String stemp="slideup\n";
			if(!bs)
				stemp="slidedown\n";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
	
	} catch (Exception e) {
		
	}
		return true;
	}
	
	public boolean send_mouse_leftdown()
	{
	
		try {
			String stemp="mos  5R l d";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		
		return true;
	}
	
	
	public boolean send_mouse_leftup()
	{
	
		try {
			String stemp="mos  5R l u";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		
		return true;
	}

	public void send_string_keys(String s)
	{
		byte[] buffer;
		try {
				// Unlike the framed commands, the text is encoded as UTF-8 and the buffer's byte
				// count is written, so multi-byte characters go out whole; the line starts with
				// "utf8 " and ends with a newline.
				String stemp = "utf8 "+s + "\n";
			buffer = stemp.getBytes("UTF8");

			
			outputStream.write(buffer, 0, buffer.length);
			outputStream.flush();
		} catch (Exception e) {
				
		}
	
	}

	public void send_string_message(String s)
	{
		byte[] buffer;
		try {
				// Sends the text as a bare newline-ended UTF-8 line with no command word.
				String stemp = s + "\n";
			buffer = stemp.getBytes("UTF8");
			
			outputStream.write(buffer, 0, buffer.length);
			outputStream.flush();
		} catch (Exception e) {
				
		}
	
	}
	
	public boolean send_mouse(int x,int y)
	{
		// No movement sends nothing. This also keeps the later divisions defined: x is divided
		// only when |x| > |y|, so x is nonzero, and y only when |y| >= |x| with the two not both
		// zero.
		if(x==0&&y==0) return true;
		int zx = Math.abs(x);
		int zy = Math.abs(y);
		int maxm = (zx>zy)?zx:zy;
		float fa = 1.0f;
		int ix,iy;
	
		// Acceleration multiplies the larger axis by fa and takes an offset off its size, the same
		// for -10 as for 10, chosen so the bands meet. At 10, 1.2*10-1 = 11 = 1.5*10-4; the bands
		// also meet at 30 (41), 60 (101) and 100 (221).
		if(maxm<=5)
		{
			fa = 1.0f;
			if(zx>zy)
			{
				ix = (int)(x*fa);
				iy = (int)(y*fa);
			}
			else
			{
				iy = (int)(y*fa);
				ix = (int)(x*fa);
			}
			
		}

		else if (maxm<=10)
		{
			fa = 1.2f;
			if(zx>zy)
			{
				ix = (int)(x*fa-Integer.signum(x));
				iy = y*(ix/x);
			}
			else
			{
				iy = (int)(y*fa-Integer.signum(y));
				ix = x*(iy/y);
			}
		}
		
		
		else if(maxm<=30)
		{
			fa = 1.5f;
			if(zx>zy)
			{
				ix = (int)(x*fa-4*Integer.signum(x));
				// ix/x is integer division, so the minor axis gets the truncated ratio: x=20, y=10
				// lands in this band, ix = 30-4 = 26, 26/20 = 1, and iy stays 10.
				iy = y*(ix/x);
			}
			else
			{
				iy = (int)(y*fa-4*Integer.signum(y));
				ix = x*(iy/y);
			}
		}
		
		
		else if (maxm<=60)
		{
			fa = 2.0f;
			if(zx>zy)
			{
				ix = (int)(x*fa-19*Integer.signum(x));
				iy = y*(ix/x);
			}
			else
			{
				iy = (int)(y*fa-19*Integer.signum(y));
				ix = x*(iy/y);
			}
			
		}
		
		else if (maxm<=100)
		{
			fa = 3.0f;
			if(zx>zy)
			{
				ix = (int)(x*fa-79*Integer.signum(x));
				iy = y*(ix/x);
			}
			else
			{
				iy = (int)(y*fa-79*Integer.signum(y));
				ix = x*(iy/y);
			}
		}
		
		else 
		{
			fa = 4.0f;
			if(zx>zy)
			{
				ix = (int)(x*fa-179*Integer.signum(x));
				iy = y*(ix/x);
			}
			else
			{
				iy = (int)(y*fa-179*Integer.signum(y));
				ix = x*(iy/y);
			}
			
			
		}
		
		// Speed scaling after acceleration: with cur_progress 60, 26 becomes 110*26/100 = 28 and
		// 10 becomes 11.
		ix = (cur_progress + 50)*ix/100;
		iy = (cur_progress + 50)*iy/100;
		
		String stemp,sx,sy,sdata;
		try 
		{
			sx = String.valueOf(ix);
    		sy = String.valueOf(iy);
    		stemp="mos";
			sdata = "m "+sx+" "+sy;
			// The payload "m 28 11" is seven characters, giving "mos  7m 28 11"; payloads of ten
			// or more characters get one space instead of two.
			if(sdata.length()>=10)
				stemp=stemp+" "+sdata.length();
			else
				stemp=stemp+"  "+sdata.length();
			stemp=stemp+sdata;
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	public boolean send_zoomout()
	{
		if(!fpaid.isPaidVersion())
			return true;
		
		try 
		{
			String stemp="zoomout\n";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	public boolean send_zoomin()
	{
		if(!fpaid.isPaidVersion())
			return true;
		try 
		{
			String stemp="zoomin\n";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	
	public boolean send_drag_move(int x,int y)
	{
		// Drag uses its own whole-number curve and is not scaled by cur_progress; the bands meet
		// at 5 (10), 10 (25) and 15 (45).
		if(x==0&&y==0) return true;
		int zx = Math.abs(x);
		int zy = Math.abs(y);
		int maxm = (zx>zy)?zx:zy;
		int ix,iy;
		if(maxm<=5)
		{
			ix = 2*x;
			iy = 2*y;
		}

		else if (maxm<=10)
		{
			if(zx>zy)
			{
				ix = 3*x-5*Integer.signum(x);
				iy = ix*y/x;
			}
			else
			{
				iy = 3*y-5*Integer.signum(y);
				ix = iy*x/y;
			}
		}
		
		
		else if(maxm<=15)
		{
			if(zx>zy)
			{
				// Multiplying before dividing keeps the minor axis proportional: x=12, y=6 gives
				// ix = 48-15 = 33 and iy = 198/12 = 16.
				ix = 4*x-15*Integer.signum(x);
				iy = ix*y/x;
			}
			else
			{
				iy = 4*y-15*Integer.signum(y);
				ix = iy*x/y;
			}
		}
		
		
		else 
		{
			if(zx>zy)
			{
				ix = 5*x-30*Integer.signum(x);
				iy = ix*y/x;
			}
			else
			{
				iy = 5*y-30*Integer.signum(y);
				ix = iy*x/y;
			}
		}
		
		try 
		{
			
			// Drag commands carry no length header and end in a newline instead.
			String stemp="drag "+ix+" "+iy+"\n";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	
	public boolean send_drag_start()
	{
		try 
		{
			String stemp="drag start\n";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	public boolean send_drag_end()
	{
		try 
		{
			String stemp="drag end\n";
			byte[] buffer = stemp.getBytes();
			outputStream.write(buffer, 0, stemp.length());
			outputStream.flush();
		} catch (Exception e) {
			
		}
		return true;
	}
	
	/**
	 * bs true sends the first word of each pair (begin, and in the ppt methods run, pgup, play);
	 * false sends the other.
	 */
	public boolean send_sliderbegin(boolean bs)
	{
		try {
			
		String stemp="slide begin\n";
		if(!bs)
			stemp="slide end\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	public boolean send_ppt_start(boolean bs)
	{
		try {
			
		String stemp="ppt run\n";
		if(!bs)
			stemp="ppt exit\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	public boolean send_ppt_page(boolean bs)
	{
		try {
			
		String stemp="ppt pgup\n";
		if(!bs)
			stemp="ppt pgdn\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	public boolean send_ppt_play(boolean bs)
	{
		try {
			
		String stemp="ppt play\n";
		if(!bs)
			stemp="ppt stop\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	public boolean send_ppt_output()
	{
		
		try {
			
		String stemp="ppt switch\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	/**
	 * The window commands take no arguments and differ only in the word sent.
	 */
	public boolean send_window_close()
	{
		 
		
		try {
			
		String stemp="window close\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	
	
	public boolean send_window_max()
	{
		 
		
		try {
			
		String stemp="window maximize\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
	public boolean send_window_min()
	{
		 
		
		try {
			
		String stemp="window minimize\n";
		byte[] buffer = stemp.getBytes();
		outputStream.write(buffer, 0, stemp.length());
		outputStream.flush();
	} catch (Exception e) {
		
	}
		
		return true;
	}
	
}
