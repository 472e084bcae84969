/*
 * Forwards each click on the view it is attached to into the controller's click handling.
 */
package com.jalbelor.ads;

import android.view.View;

final class AdClickListener implements View.OnClickListener {

    private AdController controller;

    AdClickListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {

        this.controller.handleClick();
    }
}
