/*
 * Declares an abstract click listener whose onClick is left to subclasses.
 */
package com.bralerix.ad;

import android.view.View;

public abstract class AdClickListener implements View.OnClickListener {

    public AdClickListener() {
    }
}
