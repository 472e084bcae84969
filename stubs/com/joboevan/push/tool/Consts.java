/*
 * Stand-in for the push SDK's constants: the actions its service broadcasts and the extras keys.
 * The manifest's receiver filters name the two actions.
 */
package com.joboevan.push.tool;

import android.content.Context;

public class Consts {

    public static final String ACTION_NOTIFICATION_OPENED = "com.joboevan.push.NOTIFICATION_OPENED";
    public static final String MESSAGE_KEY_NOTIFICATION = "MESSAGE_KEY_NOTIFICATION";
    public static final String MESSAGE_BACK_FLAG = "MESSAGE_BACK_FLAG";
    public static final String NOTIFICATION_TITLE = "title";
    public static final String NOTIFICATION_CONTENT = "content";

    /** The action the push service sends messages to this app under. */
    public static String getACTION_RECEIVER_KEY(Context context) {
        return context.getPackageName() + ".push.RECEIVER";
    }
}
