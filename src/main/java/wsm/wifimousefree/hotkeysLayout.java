/*
 * Builds an on-screen keyboard layout. The constructor creates one hotkeys entry per key, scales
 * each rectangle from a fixed base design (1280 by 800 unless changed) to the screen size passed
 * in, and stores the entries in a SparseArray keyed by the int constants below. Touch handling
 * then goes through whichKey, which maps a point to a key code. getKeyValue and the
 * getKeyPos/getKeyWidth/getKeyHeight accessors read back the label and scaled geometry for that
 * code. All geometry is fixed once the constructor finishes, and the context is used only by the
 * tablet check.
 */
package wsm.wifimousefree;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

class hotkeysLayout {

	/**
	 * Maps each key code constant to its scaled rectangle and label. It is filled only in the
	 * constructor, so every accessor below assumes the code it receives was one of those put
	 * there.
	 */
	private SparseArray<hotkeys> spHotkeys=null;
	
	/**
	 * Key codes: the hundreds digit is the row the constructor places the key in, from 1 for the
	 * ESC/F-key row at base y 135 down to 6 for the CTRL row at base y 649. The low digits give
	 * left-to-right order within that row, so PGUP 510, UP 511 and PGDN 512 come after ZM 509 on
	 * row five. The declaration order here does not follow the layout.
	 */
	public static final int PGUP   = 510;
	public static final int PGDN   = 512;
	public static final int N7     = 208;
	public static final int N8     = 209;
	public static final int N9     = 210;
	public static final int HOME   = 605;
	
	public static final int UP     = 511;
	public static final int N4     = 205;
	public static final int N5     = 206;
	public static final int N6     = 207;
	public static final int END    = 606;
	
	public static final int DN     = 608;
	public static final int N1     = 202;
	public static final int N2     = 203;
	public static final int N3     = 204;
	public static final int ENTER  = 314;
	
	public static final int LEFT   = 607;
	public static final int N0     = 211;
	public static final int RIGHT  = 609;	
	
	/**
	 * Row one is ESC followed by F1 to F12, codes 100 to 112 in on-screen order.
	 */
	public static final int ESC    = 100;
	public static final int F1     = 101;
	public static final int F2     = 102;
	public static final int F3     = 103;
	public static final int F4     = 104;
	public static final int F5     = 105;
	public static final int F6     = 106;
	public static final int F7     = 107;
	public static final int F8     = 108;
	public static final int F9     = 109;
	public static final int F10    = 110;
	public static final int F11    = 111;
	public static final int F12    = 112;
	
	/**
	 * Row two runs BACKQUOTE 201, N1 to N9 at 202 to 210, N0 at 211, then MINUS, EQUALS and
	 * DELETE. N0 comes after N9 because it sits at the right end of the number row.
	 */
	public static final int BACKQUOTE = 201;
	public static final int MINUS  = 212;
	public static final int EQUALS = 213;
	public static final int DELETE = 214;
	
	/**
	 * Row three is TAB, the letter keys q to p as ZQ to ZP, then COMMA and PERIOD; ENTER, declared
	 * above as 314, ends this row.
	 */
	public static final int TAB    = 301;
	public static final int ZQ     = 302;
	public static final int ZW     = 303;
	public static final int ZE     = 304;
	public static final int ZR     = 305;
	public static final int ZT     = 306;
	public static final int ZY     = 307;
	public static final int ZU     = 308;
	public static final int ZI     = 309;
	public static final int ZO     = 310;
	public static final int ZP     = 311;
	public static final int COMMA  = 312;
	public static final int PERIOD = 313;
		
	/**
	 * Row four is CAPS, the letters a to l, then COLON and QUOTE.
	 */
	public static final int CAPS   = 401;
	public static final int ZA     = 402;
	public static final int ZS     = 403;
	public static final int ZD     = 404;
	public static final int ZF     = 405;
	public static final int ZG     = 406;
	public static final int ZH     = 407;
	public static final int ZJ     = 408;
	public static final int ZK     = 409;
	public static final int ZL     = 410;
	public static final int COLON  = 411;
	public static final int QUOTE  = 412;
	
	/**
	 * Row five is SHIFT, SLASH and the letters z to m, followed by PGUP, UP and PGDN declared
	 * above.
	 */
	public static final int SHIFT  = 501;
	public static final int SLASH  = 502;
	public static final int ZZ     = 503;
	public static final int ZX     = 504;
	public static final int ZC     = 505;
	public static final int ZV     = 506;
	public static final int ZB     = 507;
	public static final int ZN     = 508;
	public static final int ZM     = 509;
	
	/**
	 * Row six begins with CTRL, SYS, ALT and SPACE, and HOME, END, LEFT, DN and RIGHT at 605 to
	 * 609 complete it.
	 */
	public static final int CTRL   = 601;
	public static final int SYS    = 602;
	public static final int ALT    = 603;
	public static final int SPACE  = 604;
	
	
	/**
	 * Used only by isTabletDevice to reach the telephony service.
	 */
	private Context mContext;   
	/**
	 * Target screen size in pixels; the constructor overwrites the initial 800 by 480 before any
	 * key is placed.
	 */
	private int width   = 800;
	private int height  = 480;
	/**
	 * Size of the design coordinate space that every hard-coded offset below is written in. Each
	 * base value becomes pixels as value * screen / base with integer division, so results are
	 * truncated toward zero.
	 */
	private int base_width = 1280;
	private int base_height = 800;
	

    /**
     * Builds every key immediately, so callers must pass the real drawing area size; nothing
     * recomputes positions later.
     */
    hotkeysLayout(Context context,final int screenWidth,final int screenHeight) {   	   
       
        mContext= context; 
        width   = screenWidth; 
        height  = screenHeight; 
               
        // Each block below creates one key, scales its base x, y, width and height, stores its
        // label and registers it under its code. SparseArray.put overwrites, so putting two keys
        // under the same code would replace the earlier one.
        spHotkeys=new SparseArray<hotkeys>();        
        
		hotkeys hotesc=new hotkeys();
		// Worked example for an 800 by 480 screen: x = 800*53/1280 = 33 (33.125 truncated), y =
		// 480*135/800 = 81, width = 800*96/1280 = 60 and height = 480*86/800 = 51 (51.6
		// truncated). ESC is wider than the 69-unit F keys.
		hotesc.setPosition(width*53/base_width,height*135/base_height,width*96/base_width,height*86/base_height);
		hotesc.setValue("ESC");    
		spHotkeys.put(ESC, hotesc);
		
		hotkeys hotf1=new hotkeys();
		hotf1.setPosition(width*199/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf1.setValue("F1");    
		spHotkeys.put(F1, hotf1);

		hotkeys hotf2=new hotkeys();
		hotf2.setPosition(width*277/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf2.setValue("F2");    
		spHotkeys.put(F2, hotf2);
		
		hotkeys hotf3=new hotkeys();
		hotf3.setPosition(width*355/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf3.setValue("F3");    
		spHotkeys.put(F3, hotf3);
		
		hotkeys hotf4=new hotkeys();
		hotf4.setPosition(width*433/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf4.setValue("F4");    
		spHotkeys.put(F4, hotf4);
		
		hotkeys hotf5=new hotkeys();
		// F5 starts at base x 559 rather than 433 + 78 = 511, which leaves a gap between the F4
		// and F5 groups. F9 at 920 instead of 871 makes a second gap.
		hotf5.setPosition(width*559/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf5.setValue("F5");    
		spHotkeys.put(F5, hotf5);

		hotkeys hotf6=new hotkeys();
		hotf6.setPosition(width*637/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf6.setValue("F6");    
		spHotkeys.put(F6, hotf6);
		
		hotkeys hotf7=new hotkeys();
		hotf7.setPosition(width*715/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf7.setValue("F7");    
		spHotkeys.put(F7, hotf7);
		
		hotkeys hotf8=new hotkeys();
		hotf8.setPosition(width*793/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf8.setValue("F8");    
		spHotkeys.put(F8, hotf8);
		
		hotkeys hotf9=new hotkeys();
		hotf9.setPosition(width*920/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf9.setValue("F9");    
		spHotkeys.put(F9, hotf9);
		
		hotkeys hotf10=new hotkeys();
		hotf10.setPosition(width*998/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf10.setValue("F10");    
		spHotkeys.put(F10, hotf10);
		
		hotkeys hotf11=new hotkeys();
		hotf11.setPosition(width*1076/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf11.setValue("F11");    
		spHotkeys.put(F11, hotf11);
		
		hotkeys hotf12=new hotkeys();
		hotf12.setPosition(width*1154/base_width,height*135/base_height,width*69/base_width,height*86/base_height);
		hotf12.setValue("F12");    
		spHotkeys.put(F12, hotf12);
		
		hotkeys hotfbackquote=new hotkeys();
		// Row two starts 133 base units below the F-key row. The rows after it step down by about
		// 95 units each: 268, 363, 459, 554, 649.
		hotfbackquote.setPosition(width*53/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfbackquote.setValue("`");    
		spHotkeys.put(BACKQUOTE, hotfbackquote);
		
		hotkeys hotfn1=new hotkeys();
		hotfn1.setPosition(width*131/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn1.setValue("1");    
		spHotkeys.put(N1, hotfn1);
		
		hotkeys hotfn2=new hotkeys();
		hotfn2.setPosition(width*209/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn2.setValue("2");    
		spHotkeys.put(N2, hotfn2);
		
		hotkeys hotfn3=new hotkeys();
		hotfn3.setPosition(width*287/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn3.setValue("3");    
		spHotkeys.put(N3, hotfn3);
		
		hotkeys hotfn4=new hotkeys();
		hotfn4.setPosition(width*365/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn4.setValue("4");    
		spHotkeys.put(N4, hotfn4);
		
		hotkeys hotfn5=new hotkeys();
		hotfn5.setPosition(width*443/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn5.setValue("5");    
		spHotkeys.put(N5, hotfn5);
		
		hotkeys hotfn6=new hotkeys();
		hotfn6.setPosition(width*522/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn6.setValue("6");    
		spHotkeys.put(N6, hotfn6);
		
		hotkeys hotfn7=new hotkeys();
		hotfn7.setPosition(width*600/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn7.setValue("7");    
		spHotkeys.put(N7, hotfn7);
		
		hotkeys hotfn8=new hotkeys();
		hotfn8.setPosition(width*678/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn8.setValue("8");    
		spHotkeys.put(N8, hotfn8);
		
		hotkeys hotfn9=new hotkeys();
		hotfn9.setPosition(width*756/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn9.setValue("9");    
		spHotkeys.put(N9, hotfn9);
	     	
		hotkeys hotfn0=new hotkeys();
		hotfn0.setPosition(width*834/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfn0.setValue("0");    
		spHotkeys.put(N0, hotfn0);
		
		hotkeys hotfminus=new hotkeys();
		hotfminus.setPosition(width*912/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfminus.setValue("-");    
		spHotkeys.put(MINUS, hotfminus);
	     	     	     	     	     	     
		hotkeys hotfequals=new hotkeys();
		hotfequals.setPosition(width*990/base_width,height*268/base_height,width*69/base_width,height*86/base_height);
		hotfequals.setValue("=");    
		spHotkeys.put(EQUALS, hotfequals);

		hotkeys hotfdelete=new hotkeys();
		// The backspace key is 156 units wide, about two normal keys plus the spacing, so it ends
		// at base x 1068 + 156 = 1224.
		hotfdelete.setPosition(width*1068/base_width,height*268/base_height,width*156/base_width,height*86/base_height);
		hotfdelete.setValue("BAS");    
		spHotkeys.put(DELETE, hotfdelete);
		
		hotkeys hotftab=new hotkeys();
		hotftab.setPosition(width*53/base_width,height*363/base_height,width*109/base_width,height*86/base_height);
		hotftab.setValue("TAB");    
		spHotkeys.put(TAB, hotftab);
		
		hotkeys hotfzq=new hotkeys();
		hotfzq.setPosition(width*171/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzq.setValue("q");    
		spHotkeys.put(ZQ, hotfzq);
		
		hotkeys hotfzw=new hotkeys();
		hotfzw.setPosition(width*249/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzw.setValue("w");    
		spHotkeys.put(ZW, hotfzw);
		
		hotkeys hotfze=new hotkeys();
		hotfze.setPosition(width*327/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfze.setValue("e");    
		spHotkeys.put(ZE, hotfze);
		
		hotkeys hotfzr=new hotkeys();
		hotfzr.setPosition(width*405/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzr.setValue("r");    
		spHotkeys.put(ZR, hotfzr);
		
		hotkeys hotfzt=new hotkeys();
		hotfzt.setPosition(width*483/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzt.setValue("t");    
		spHotkeys.put(ZT, hotfzt);
		
		hotkeys hotfzy=new hotkeys();
		hotfzy.setPosition(width*561/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzy.setValue("y");    
		spHotkeys.put(ZY, hotfzy);
		
		hotkeys hotfzu=new hotkeys();
		hotfzu.setPosition(width*639/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzu.setValue("u");    
		spHotkeys.put(ZU, hotfzu);
		
		hotkeys hotfzi=new hotkeys();
		hotfzi.setPosition(width*717/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzi.setValue("i");    
		spHotkeys.put(ZI, hotfzi);
		
		hotkeys hotfzo=new hotkeys();
		hotfzo.setPosition(width*795/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzo.setValue("o");    
		spHotkeys.put(ZO, hotfzo);
		
		hotkeys hotfzp=new hotkeys();
		hotfzp.setPosition(width*873/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfzp.setValue("p");    
		spHotkeys.put(ZP, hotfzp);

		hotkeys hotfcomma=new hotkeys();
		hotfcomma.setPosition(width*951/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfcomma.setValue(",");    
		spHotkeys.put(COMMA, hotfcomma);
		
		hotkeys hotfperiod=new hotkeys();
		hotfperiod.setPosition(width*1029/base_width,height*363/base_height,width*69/base_width,height*86/base_height);
		hotfperiod.setValue(".");    
		spHotkeys.put(PERIOD, hotfperiod);

		hotkeys hotfenter=new hotkeys();
		// ENTER is 182 units tall, so it covers rows three and four: 363 + 182 = 545, the same
		// bottom edge as row four (459 + 86).
		hotfenter.setPosition(width*1107/base_width,height*363/base_height,width*120/base_width,height*182/base_height);
		hotfenter.setValue("RTN");    
		spHotkeys.put(ENTER, hotfenter);
		
		hotkeys hotfcaps=new hotkeys();
		hotfcaps.setPosition(width*53/base_width,height*459/base_height,width*150/base_width,height*86/base_height);
		hotfcaps.setValue("CAP");    
		spHotkeys.put(CAPS, hotfcaps);
		
		hotkeys hotfza=new hotkeys();
		hotfza.setPosition(width*212/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfza.setValue("a");    
		spHotkeys.put(ZA, hotfza);
		
		hotkeys hotfzs=new hotkeys();
		hotfzs.setPosition(width*289/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzs.setValue("s");    
		spHotkeys.put(ZS, hotfzs);
		
		hotkeys hotfzd=new hotkeys();
		hotfzd.setPosition(width*366/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzd.setValue("d");    
		spHotkeys.put(ZD, hotfzd);
		
		hotkeys hotfzf=new hotkeys();
		hotfzf.setPosition(width*443/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzf.setValue("f");    
		spHotkeys.put(ZF, hotfzf);
		
		hotkeys hotfzg=new hotkeys();
		hotfzg.setPosition(width*520/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzg.setValue("g");    
		spHotkeys.put(ZG, hotfzg);
		
		hotkeys hotfzh=new hotkeys();
		hotfzh.setPosition(width*597/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzh.setValue("h");    
		spHotkeys.put(ZH, hotfzh);
		
		hotkeys hotfzj=new hotkeys();
		hotfzj.setPosition(width*674/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzj.setValue("j");    
		spHotkeys.put(ZJ, hotfzj);
		
		hotkeys hotfzk=new hotkeys();
		hotfzk.setPosition(width*751/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzk.setValue("k");    
		spHotkeys.put(ZK, hotfzk);
		
		hotkeys hotfzl=new hotkeys();
		hotfzl.setPosition(width*828/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfzl.setValue("l");    
		spHotkeys.put(ZL, hotfzl);
		
		hotkeys hotfcolon=new hotkeys();
		hotfcolon.setPosition(width*905/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		hotfcolon.setValue(":");    
		spHotkeys.put(COLON, hotfcolon);
		
		hotkeys hotfquote=new hotkeys();
		hotfquote.setPosition(width*982/base_width,height*459/base_height,width*69/base_width,height*86/base_height);
		// The label is an escaped double-quote character, even though the code is named QUOTE.
		hotfquote.setValue("\"");    
		spHotkeys.put(QUOTE, hotfquote);

		hotkeys hotfshift=new hotkeys();
		hotfshift.setPosition(width*53/base_width,height*554/base_height,width*113/base_width,height*86/base_height);
		hotfshift.setValue("SHIFT");    
		spHotkeys.put(SHIFT, hotfshift);
		
		hotkeys hotfslash=new hotkeys();
		hotfslash.setPosition(width*175/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfslash.setValue("/");    
		spHotkeys.put(SLASH, hotfslash);
		
		hotkeys hotfzz=new hotkeys();
		hotfzz.setPosition(width*252/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzz.setValue("z");    
		spHotkeys.put(ZZ, hotfzz);
		
		hotkeys hotfzx=new hotkeys();
		hotfzx.setPosition(width*329/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzx.setValue("x");    
		spHotkeys.put(ZX, hotfzx);
																											
		hotkeys hotfzc=new hotkeys();
		hotfzc.setPosition(width*406/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzc.setValue("c");    
		spHotkeys.put(ZC, hotfzc);
		
		hotkeys hotfzv=new hotkeys();
		hotfzv.setPosition(width*483/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzv.setValue("v");    
		spHotkeys.put(ZV, hotfzv);
		
		hotkeys hotfzb=new hotkeys();
		hotfzb.setPosition(width*560/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzb.setValue("b");    
		spHotkeys.put(ZB, hotfzb);
		
		hotkeys hotfzn=new hotkeys();
		hotfzn.setPosition(width*637/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzn.setValue("n");    
		spHotkeys.put(ZN, hotfzn);
		
		hotkeys hotfzm=new hotkeys();
		hotfzm.setPosition(width*714/base_width,height*554/base_height,width*69/base_width,height*86/base_height);
		hotfzm.setValue("m");    
		spHotkeys.put(ZM, hotfzm);

		hotkeys hotfpgup=new hotkeys();
		// The navigation block on rows five and six shares column edges so the keys line up
		// vertically. PGUP and LEFT start at 791, UP and DW at 946, and PGDN and RT at 1058.
		hotfpgup.setPosition(width*791/base_width,height*554/base_height,width*146/base_width,height*86/base_height);
		hotfpgup.setValue("PGUP");    
		spHotkeys.put(PGUP, hotfpgup);

		hotkeys hotfup=new hotkeys();
		hotfup.setPosition(width*946/base_width,height*554/base_height,width*103/base_width,height*86/base_height);
		hotfup.setValue("UP");    
		spHotkeys.put(UP, hotfup);

		hotkeys hotfpgdn=new hotkeys();
		hotfpgdn.setPosition(width*1058/base_width,height*554/base_height,width*166/base_width,height*86/base_height);
		hotfpgdn.setValue("PGDN");    
		spHotkeys.put(PGDN, hotfpgdn);
		
		hotkeys hotfctrl=new hotkeys();
		hotfctrl.setPosition(width*53/base_width,height*649/base_height,width*150/base_width,height*86/base_height);
		hotfctrl.setValue("CTRL");    
		spHotkeys.put(CTRL, hotfctrl);
		
		hotkeys hotfsys=new hotkeys();
		hotfsys.setPosition(width*206/base_width,height*649/base_height,width*88/base_width,height*86/base_height);
		hotfsys.setValue("WIN");    
		spHotkeys.put(SYS, hotfsys);
		
		hotkeys hotfalt=new hotkeys();
		hotfalt.setPosition(width*303/base_width,height*649/base_height,width*113/base_width,height*86/base_height);
		hotfalt.setValue("ALT");    
		spHotkeys.put(ALT, hotfalt);
		
		hotkeys hotfspace=new hotkeys();
		hotfspace.setPosition(width*425/base_width,height*649/base_height,width*113/base_width,height*86/base_height);
		hotfspace.setValue("SPC");    
		spHotkeys.put(SPACE, hotfspace);
		
		hotkeys hotfhome=new hotkeys();
		hotfhome.setPosition(width*547/base_width,height*649/base_height,width*113/base_width,height*86/base_height);
		hotfhome.setValue("HOME");    
		spHotkeys.put(HOME, hotfhome);
		
		hotkeys hotfend=new hotkeys();
		hotfend.setPosition(width*669/base_width,height*649/base_height,width*113/base_width,height*86/base_height);
		hotfend.setValue("END");    
		spHotkeys.put(END, hotfend);
		
		hotkeys hotleft=new hotkeys();
		hotleft.setPosition(width*791/base_width,height*649/base_height,width*146/base_width,height*86/base_height);
		hotleft.setValue("LF");    
		spHotkeys.put(LEFT, hotleft);
		
		hotkeys hotdown=new hotkeys();
		hotdown.setPosition(width*946/base_width,height*649/base_height,width*103/base_width,height*86/base_height);
		hotdown.setValue("DW");    
		spHotkeys.put(DN, hotdown);
		
		hotkeys hotright=new hotkeys();
		hotright.setPosition(width*1058/base_width,height*649/base_height,width*165/base_width,height*86/base_height);
		hotright.setValue("RT");    
		spHotkeys.put(RIGHT, hotright);

    } 
    
    /**
     * Treats a device with no telephony radio as a tablet. TelephonyManager reports
     * PHONE_TYPE_NONE for such a device, so a GSM, CDMA or SIP phone type gives false.
     */
    public boolean isTabletDevice() {
    	 TelephonyManager telephony=(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE); 
    	 int type=telephony.getPhoneType();
         if(type==TelephonyManager.PHONE_TYPE_NONE) 
        	 return true;
         else 
        	 return false; 
     } 

    /**
     * Hit test: walks the entries in SparseArray order, which is ascending key code, and returns
     * the first code whose rectangle contains (x, y) according to isThisKey. It returns -1 when
     * the point falls in no key, for example in the gap between the F4 and F5 groups. If
     * rectangles overlapped, the lowest code would win.
     */
    public int whichKey(final int x,final int y) {    	
    	
    	int sparekey=-1;    	
    	for(int i=0;i<spHotkeys.size();i++)
    	{
        	sparekey=spHotkeys.keyAt(i);
        	hotkeys hk=spHotkeys.get(sparekey);
        	if (hk.isThisKey(x, y))
        		return sparekey;
    	}
    	return -1;
 
    }
    
    /**
     * Returns the label stored for a code, such as "RTN" for ENTER. The code must be one
     * registered in the constructor: SparseArray.get yields null for anything else, including the
     * -1 from whichKey, and calling getValue on that throws NullPointerException.
     */
    public String getKeyValue(final int key)
    {   	    	    	
    	hotkeys hk=spHotkeys.get(key);
    	return hk.getValue();     	
    }
    
    /**
     * Replaces only the stored base size reported by getBaseWidth and getBaseHeight; keys already
     * placed by the constructor keep their pixel geometry.
     */
    public void setBaseParameters(final int basew,final int baseh)
    {
    	base_width=basew;    base_height=baseh;
    }
    
    /**
     * Return the current base design size, which is 1280 by 800 unless setBaseParameters changed
     * it.
     */
    public int getBaseWidth()  {  return base_width; }
    public int getBaseHeight() {  return base_height;   }
    /**
     * These four read back a key's scaled geometry in pixels of the size given to the constructor.
     * They have the same precondition as getKeyValue: an unregistered code makes get return null,
     * and the call then throws.
     */
    public int getKeyPosX(final int key) {  return spHotkeys.get(key).getposx();  }
    public int getKeyPosY(final int key) {  return spHotkeys.get(key).getposy();  }
    public int getKeyWidth(final int key) {  return spHotkeys.get(key).getWidth();  }  
    public int getKeyHeight(final int key){  return spHotkeys.get(key).getHeight(); }   
}
