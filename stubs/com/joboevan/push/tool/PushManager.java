/* Stand-in for the push SDK's manager: there is no push server, so it only keeps the bound alias. */
package com.joboevan.push.tool;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public void bindAlias(Context context, String alias) {
        this.alias = alias;
    }
}
