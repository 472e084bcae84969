/*
 * Shows a help screen with the app's version name and an OK button that closes it. onCreate reads
 * the display size before setContentView and setup_allviews. setup_allviews positions the views
 * with absolute coordinates scaled from a 480-pixel-wide design, so the width must be known first.
 */
package wsm.wifimousefree;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class help extends Activity implements OnClickListener 
{
	private int width;
	private int height;
	private ImageView iv_top;
	public TextView tv_getbg;
	public Button bt_setok;
	
	/**
	 * Every position is width*n/480: on a 720-pixel display the top image is 720 by 720*111/480 =
	 * 166 pixels, and the text starts at y = 720*130/480 = 195.
	 */
	public void setup_allviews() 
	{
		//setup the top title
		tv_getbg = findViewById(R.id.tv_getbg);
		iv_top = findViewById(R.id.iv_top);
		
		// If the package lookup fails, the text keeps whatever the layout gave it and the screen
		// still opens.
		try
		{
			PackageInfo pinfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			tv_getbg.setText(getResources().getString(R.string.usehelp)+" "+pinfo.versionName);
			Log.i("versionName", pinfo.versionName);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		bt_setok = findViewById(R.id.bt_setok);
		bt_setok.setOnClickListener(this);
		
		/************** layout *****************/
		AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(width, width * 111 / 480, 0, 0);
		iv_top.setLayoutParams(param);
		param = new AbsoluteLayout.LayoutParams(width * 164 / 480, width * 67 / 480, width * 25 / 480, width * 5 / 480);
		bt_setok.setLayoutParams(param);
		param = new AbsoluteLayout.LayoutParams(width - width * 40 / 480, AbsoluteLayout.LayoutParams.WRAP_CONTENT, width * 20 / 480, width * 130 / 480);
		tv_getbg.setLayoutParams(param);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		width=getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		setContentView(R.layout.help);
		setup_allviews();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.bt_setok:
			finish();
			break;
		}

	}
}
