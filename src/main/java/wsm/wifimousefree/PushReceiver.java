/*
 * Receives broadcasts from the push library and relays their results inside the app. onReceive
 * first checks the intent's action against the receiver action the library derives from the
 * context. For that action it branches on the extras' "key" string, logs, and for most keys
 * re-broadcasts the key with its int or string value, or a notification's title and content,
 * through three helpers. Each helper builds one Bundle and sends it under both
 * RECEIVER_MESSAGE_ACTION and RECEIVER_MESSAGE_ACTION_1, so listeners on either action get the
 * same data. A notification-opened action starts the help activity instead.
 */
package wsm.wifimousefree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.joboevan.push.bean.SendBroastBean;
import com.joboevan.push.tool.Consts;
import com.joboevan.push.tool.PushManager;
import com.joboevan.push.tool.Tool;

public class PushReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The expected action is looked up from the library for this context; comparing from its
		// side means a null intent action simply fails the match.
		String action_receiver = Consts.getACTION_RECEIVER_KEY(context);
		if(action_receiver.equals(action)){
			Bundle bundle = intent.getExtras();			
			// The "key" extra picks the branch; a key matching none of them falls through with no
			// effect.
			String key = bundle.getString("key");
			if("MESSAGE_KEY_CONNECT".equals(key)){
				// Only flags 0 and 1 are logged and forwarded; any other connect value is dropped.
				int flag = bundle.getInt("value");
				switch (flag) {
				case 0:
					Log.w("Log","连接失败");
					sendToValue(context,key,flag);
					break;
				case 1:
					Log.w("Log","连接成功");
					sendToValue(context,key,flag);
					break;
				default:
					break;
				}	
			}else if("MESSAGE_KEY_LOGIN".equals(key)){
				int flag = bundle.getInt("value");
				switch (flag) {
				case 0:
					Log.w("Log","登陆失败");
					sendToValue(context,key,flag);
					break;
				case 1:
					Log.w("Log","登陆成功");
					// The alias is bound only on a successful login, just before the result is
					// forwarded.
					PushManager.getInstance().bindAlias(context, "Android");//绑定别名
					sendToValue(context,key,flag);
					break;
				default:
					break;
				}
			}else if("MESSAGE_KEY_SETALIAS".equals(key)){
				Log.e("Log", "接收到别名设置成功");
				int flag = bundle.getInt("value");
				switch (flag) {
				// Only a flag of 1 is forwarded; any other alias result is ignored, and the tags
				// branch below follows the same rule.
				case 1:
					Log.d("Log","别名设置成功");
					sendToValue(context,key,flag);
					break;
				default:
					break;
				}
			}else if("MESSAGE_KEY_SETTAGS".equals(key)){
				Log.e("Log", "接收到标签设置成功");
				int flag = bundle.getInt("value");
				switch (flag) {
				case 1:
					Log.d("Log","标签设置成功");
					sendToValue(context,key,flag);
					break;
				default:
					break;
				}
			}else if("MESSAGE_KEY_CUSTOM".equals(key)){
				// Custom messages carry a string value, so they go through sendMessage rather than
				// sendToValue.
				String value = bundle.getString("value");
				Log.w("Log", "推送自定义消息: "+value);
				sendMessage(context,key,value);
			}else if(Consts.MESSAGE_KEY_NOTIFICATION.equals(key)){
				String title = bundle.getString(Consts.NOTIFICATION_TITLE);
				String content = bundle.getString(Consts.NOTIFICATION_CONTENT);
				Log.d("Log", "通知标题："+title);
				Log.d("Log", "通知内容："+content);
				// Title and content are forwarded under the library's notification keys, not under
				// "key" and "value", so listeners must read them by those constants.
				sendNotification(context,title,content);
			}else if("MESSAGE_KEY_PUSHSTATECHANGED".equals(key)){
				int value = bundle.getInt("value");
				// Only values 1 and 2 are forwarded; anything else is dropped.
				switch(value){
				case 1:
					Log.d("Log", "推送服务已经连接------------------>");
					sendToValue(context,key,value);
					break;
				case 2:
					Log.e("Log", "推送服务已经断开------------");
					sendToValue(context,key,value);
					break;
				default:break;
				}
			}else if("ACTION_RECEIVER_VERSION".equals(key)){//版本更新信息
				int value = bundle.getInt("value");
				// Unlike the other int keys, this value is forwarded before the switch, so every
				// value reaches listeners and the switch only chooses a log line for 10000, 10001
				// or 10002.
				sendToValue(context,key,value);
				switch (value) {
				case 10000:
					Log.e("Log", "PushTestActivity--------------------------推送版本是最新版本------>");
					break;
				case 10001:
					Log.e("Log", "PushTestActivity--------------------------推送版本是老版本，可用------>");
					break;
				case 10002:
					Log.e("Log", "PushTestActivity--------------------------推送版本是老版本，不可用------>");
					break;
				}
			}else if(Consts.MESSAGE_BACK_FLAG.equals(key)){//消息反馈接收ID
				String value = bundle.getString("value");
				sendMessage(context,key,value);
				Log.w("Log", "消息ID是--------------->"+value);
			}else if("CLIENT_DEVICE_ID".equals(key)){//设备唯一标识
				// The device identifier is only logged, never re-broadcast.
				String value = bundle.getString("value");
				Log.d("Log", "设备唯一标识------------->"+value);
			}
		}else if(Consts.ACTION_NOTIFICATION_OPENED.equals(action)){
			Log.d("Log", "用户点击了通知");
			Intent in = new Intent(context,help.class);
            // A receiver's context has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is
            // needed before startActivity.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
		}else if("com.zypush.android.intent.LBS_PUSH".equals(action)){
			// location-based pushes are not handled
		}
	}	

    /**
     * Both broadcasts share one Bundle; here RECEIVER_MESSAGE_ACTION is sent first, while
     * sendMessage and sendNotification send the _1 action first.
     */
    private void sendToValue(Context context,String key,int flag){
        Bundle bund = new Bundle();
        bund.putString("key",key);
        bund.putInt("value",flag);
        SendBroastBean bean = new SendBroastBean(context, bund ,"RECEIVER_MESSAGE_ACTION");
        SendBroastBean bean1 = new SendBroastBean(context, bund , "RECEIVER_MESSAGE_ACTION_1");
        Tool.sendBroast(bean);
        Tool.sendBroast(bean1);
    }
    
    /**
     * String counterpart of sendToValue, used for custom messages and feedback IDs.
     */
    private void sendMessage(Context context,String key,String value){
		Bundle bund = new Bundle();
		bund.putString("key",key);
		bund.putString("value",value);
		SendBroastBean bean = new SendBroastBean(context, bund ,"RECEIVER_MESSAGE_ACTION");
		SendBroastBean bean1 = new SendBroastBean(context, bund , "RECEIVER_MESSAGE_ACTION_1");
		Tool.sendBroast(bean1);
		Tool.sendBroast(bean);
	}
    
    /**
     * Reuses the library's notification keys, so receivers of either action read the title and
     * content as the library delivered them.
     */
    private void sendNotification(Context context,String title,String content){
		Bundle bund = new Bundle();
		bund.putString(Consts.NOTIFICATION_TITLE,title);
		bund.putString(Consts.NOTIFICATION_CONTENT,content);
		SendBroastBean bean = new SendBroastBean(context, bund ,"RECEIVER_MESSAGE_ACTION");
		SendBroastBean bean1 = new SendBroastBean(context, bund , "RECEIVER_MESSAGE_ACTION_1");
		Tool.sendBroast(bean1);
		Tool.sendBroast(bean);		
	}

}
