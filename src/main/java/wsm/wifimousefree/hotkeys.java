/*
 * Holds a rectangular key area with a string value and tests whether a touch point falls inside
 * it.
 */
package wsm.wifimousefree;

public class hotkeys 
{
	private int posx,posy;
	private int width;
	public void setPosition(int x,int y,int w,int h)
	{
		posx = x;
		posy = y;
		width = w;
		height = h;
	}
	public String getValue(){return value;}
	public void setValue(String s){value = s;}
	private int height;
	public int getWidth(){return width;}
	public int getHeight(){return height;}
	public int getposx(){return posx;}
	public int getposy(){return posy;}
	private String value;
	/**
	 * Edges count as inside: with posx 10 and width 50, every x from 10 to 60 inclusive matches,
	 * and likewise for y against height.
	 */
	public boolean isThisKey(int x,int y)
	{
		if((x >= posx && x<=posx+width) && (y>=posy && y <= posy+height) )
		{
			return true;
		}
		return false;
	}
}
