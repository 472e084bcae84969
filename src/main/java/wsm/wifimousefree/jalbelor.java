package wsm.wifimousefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.io.InputStream;
import java.net.Socket;

/**
 * Launcher: connects to the server on the PC at the typed address, stores the socket and the
 * server's system and version in rmapplication, and opens mouserunning.
 */
public class jalbelor extends Activity implements View.OnClickListener
{
	/** The port the PC server listens on. */
	public static final int PORT = 9981;

	private EditText et_ipaddr;
	private SharedPreferences sp;

	// Connect runs on its own thread; its result comes back here: what 1 carries the socket and
	// the greeting line, what 0 is a failure.
	private final Handler handler = new Handler(Looper.getMainLooper())
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				new AlertDialog.Builder(jalbelor.this)
				.setTitle(getResources().getString(R.string.connectfail))
				.setMessage(getResources().getString(R.string.failedreason))
				.setPositiveButton(getResources().getString(R.string.ok), null)
				.show();
				return;
			}
			Object[] result = (Object[]) msg.obj;
			// The greeting is "<system> <version>", system being windows, mac or linux.
			String[] greeting = ((String) result[1]).trim().split(" ");
			rmapplication app = (rmapplication) getApplication();
			app.setsocket((Socket) result[0]);
			app.setServerSystem(greeting[0]);
			app.setServerVersion(greeting.length > 1 ? greeting[1] : "");
			sp.edit().putString("ipaddr", (String) result[2]).commit();
			startActivity(new Intent(jalbelor.this, mouserunning.class));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		et_ipaddr = findViewById(R.id.et_ipaddr);
		findViewById(R.id.bt_configconnect).setOnClickListener(this);

		sp = getSharedPreferences("com.necta.jalbelor", Context.MODE_PRIVATE);
		// freePaid.startCheck counts from the first launch.
		if (!sp.contains("firsttime"))
			sp.edit().putLong("firsttime", System.currentTimeMillis() / 1000).commit();
		String ip = sp.getString("ipaddr", "");
		et_ipaddr.setText(ip);
		if (sp.getBoolean("autocs", false) && ip.length() > 0)
			connect(ip);
	}

	public void onClick(View v)
	{
		connect(et_ipaddr.getText().toString().trim());
	}

	private void connect(final String ip)
	{
		if (ip.length() == 0)
		{
			handler.sendEmptyMessage(0);
			return;
		}
		new Thread()
		{
			public void run()
			{
				try
				{
					Socket socket = new Socket(ip, PORT);
					// The first line is read a byte at a time so nothing after it is consumed.
					InputStream in = socket.getInputStream();
					StringBuilder line = new StringBuilder();
					for (int c = in.read(); c != -1 && c != '\n'; c = in.read())
						line.append((char) c);
					handler.obtainMessage(1, new Object[] { socket, line.toString(), ip }).sendToTarget();
				}
				catch (Exception e)
				{
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}
}
