/* Stand-in for the push SDK's helper: sends a bean's extras as a broadcast with its action. */
package com.joboevan.push.tool;

import android.content.Intent;

import com.joboevan.push.bean.SendBroastBean;

public class Tool {

    public static void sendBroast(SendBroastBean bean) {
        bean.getContext().sendBroadcast(new Intent(bean.getAction()).putExtras(bean.getBundle()));
    }
}
