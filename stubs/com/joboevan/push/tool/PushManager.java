/* Stand-in for the push SDK's manager: there is no push server, so binding an alias does nothing. */
package com.joboevan.push.tool;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void bindAlias(Context context, String alias) {
    }
}
