/* Stand-in for the push SDK's broadcast bean: the context, the extras and the action to send. */
package com.joboevan.push.bean;

import android.content.Context;
import android.os.Bundle;

public class SendBroastBean {

    private final Context context;
    private final Bundle bundle;
    private final String action;

    public SendBroastBean(Context context, Bundle bundle, String action) {
        this.context = context;
        this.bundle = bundle;
        this.action = action;
    }

    public Context getContext() { return context; }
    public Bundle getBundle() { return bundle; }
    public String getAction() { return action; }
}
