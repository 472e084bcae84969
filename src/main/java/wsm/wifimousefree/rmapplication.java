/*
 * Holds state shared across the app's components for the life of the process: one Socket to the
 * server plus the server's system and version strings, each set and read through plain accessors.
 */
package wsm.wifimousefree;

import android.app.Application;

import java.net.Socket;

public class rmapplication  extends Application {
	
	private Socket socket;
	
	private String serverSystem;
	private String serverVersion;

	public Socket getsocket()
	{
		return this.socket;
	}
	
	public void setsocket(Socket s)
	{
		this.socket=s;
	}
	
	public void setServerSystem(String s)
	{
		this.serverSystem=s;
	}
	
	public String getServerSystem()
	{
		return this.serverSystem;
	}


	public void setServerVersion(String s)
	{
		this.serverVersion=s;
	}
	
	public String getServerVersion()
	{
		return this.serverVersion;
	}

}
