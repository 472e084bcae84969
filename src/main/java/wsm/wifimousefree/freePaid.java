/*
 * Decides whether the app runs as the paid edition, and shows dialogs that ask the user to rate or
 * buy it. The constructor compares an MD5 hex digest of a fixed string with the "token" value in
 * the private "config" preferences. On a match it sets a static flag that every instance then
 * reads through isPaidVersion. startCheck draws one random number per call to choose between a
 * rating prompt and a purchase prompt, reading "rating" and "firsttime" from a separate
 * preferences file. buy_show shows the purchase prompt with no conditions, and every dialog needs
 * mContext to be a context able to show windows and start activities.
 */
package wsm.wifimousefree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class freePaid
{
	/**
	 * Static, so once any instance sets it true it stays true for the rest of the process, and
	 * later constructors skip the token check.
	 */
	private static Boolean bProVer = false;		//! not paid version
	private Context mContext;

	public void setPaidVersion()
	{
		bProVer = true;
	}
	public Boolean isPaidVersion()
	{
		return bProVer;
	}


	/**
	 * Unlike the purchase dialog in startCheck, this one has no random or time condition and stays
	 * cancelable, and Buy Now opens the market page of a fixed package id rather than this app's
	 * own.
	 */
	public void buy_show()
	{
		new AlertDialog.
		Builder(mContext).
		setIcon(R.drawable.icon).
		setTitle(mContext.getResources().getString(R.string.supportus)).
		setMessage(mContext.getResources().getString(R.string.buyshow)).
		setNegativeButton(mContext.getResources().getString(R.string.later), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		}).
		setPositiveButton(mContext.getResources().getString(R.string.buynow), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton)	//button "Buy Now"
			{
				//visit to paid version's URL
				Intent versionIntent = new Intent(Intent.ACTION_VIEW);
				versionIntent.setData(Uri.parse("market://details?id="+"com.necta.jalbelor"));
				mContext.startActivity(versionIntent);
			}
		}).show();
	}

	freePaid(Context context)
	{
		mContext = context;

		if(!isPaidVersion())
		{
			Log.i("freePaid","app package:"+mContext.getPackageName());
			
			String s = getMd5Hash("wifimouseypro");
			// An absent token yields "", which cannot match the 32-character digest, so the app
			// stays free.
			String st = mContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
			Log.i("************import************compare","checking token");
			if(s.equals(st))
			{
				bProVer = true;
				Log.i("************************import*****************","more gesture((((((((((((((((((");
			}
			else
			{
				Log.i("************************import*****************","free (((((((((((((((((((");
			}
		}
	}
	
	
	public void startCheck()
	{
		// Kept in seconds to match the 3600*24 one-day threshold below.
		long currenttime = System.currentTimeMillis()/1000; //second
		SharedPreferences sp1 = mContext.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE);
		// When "firsttime" was never stored, the default is the current time, so the one-day test
		// below fails; nothing in this class writes that key.
		long oldtime = sp1.getLong("firsttime", currenttime);
		boolean bRating = sp1.getBoolean("rating", false);
		
		// iRandom runs from 0 to 19, where 0 selects the rating prompt (until rated) and 1 the
		// purchase prompt, so the two can never show on the same call.
		int iRandom = (int)(20 * Math.random());  //1-in-20 chance to show a dialog
		if( bRating == false && (iRandom == 0))
		{
			new AlertDialog.
			Builder(mContext).
			setTitle(mContext.getResources().getString(R.string.pleaserating)).
			setIcon(R.drawable.icon).
			setMessage(mContext.getResources().getString(R.string.ratingreason)).
			setCancelable(false).
			setNegativeButton(mContext.getResources().getString(R.string.later), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
				}
			}).
			setPositiveButton(mContext.getResources().getString(R.string.rating), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)	//button "Rating"
				{
					// Storing "rating" as true before leaving suppresses the rating prompt on
					// every later call, and commit writes it synchronously.
					SharedPreferences settings = mContext.getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("rating", true);
					editor.commit();
					//visit to this app's market page
					Intent versionIntent = new Intent(Intent.ACTION_VIEW);
					versionIntent.setData(Uri.parse("market://details?id="+mContext.getPackageName()));
					mContext.startActivity(versionIntent);
				}
			}).show();
		}
		else if(!isPaidVersion() && ( (currenttime > oldtime + 3600*24 && (iRandom == 1) )))
		{
			//Show info dialog.
			new AlertDialog.
			Builder(mContext).
			setTitle(mContext.getResources().getString(R.string.supportus)).
			setIcon(R.drawable.help).
			setMessage(mContext.getResources().getString(R.string.buyshow)).
			setCancelable(false).
			setNegativeButton(mContext.getResources().getString(R.string.later), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
				}
			}).
			setPositiveButton(mContext.getResources().getString(R.string.buynow), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)	//button "Buy Now"
				{
					Intent versionIntent = new Intent(Intent.ACTION_VIEW);
					versionIntent.setData(Uri.parse("market://details?id="+mContext.getPackageName()));
					mContext.startActivity(versionIntent);
				}
			}).show();
			
		}
	}
	
	/**
	 * BigInteger drops leading zero nibbles, so the loop left-pads to 32 hex characters; a digest
	 * starting 0x0a first prints as 31 characters beginning "a" and becomes "0a…". getBytes uses
	 * the platform default charset.
	 */
	public String getMd5Hash(String input)
	{  
		try {  
		MessageDigest md = MessageDigest  
		.getInstance("MD5");  
		byte[] messageDigest = md.digest(input.getBytes());  
		BigInteger number = new BigInteger(1, messageDigest);  
		String md5 = number.toString(16);  
		while (md5.length() < 32)  
		md5 = "0" + md5;  
		return md5;  
		} catch (NoSuchAlgorithmException e) {  
		return null;  
		} 
	}	
}
