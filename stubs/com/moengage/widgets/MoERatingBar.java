/*
 * Stand-in for the marketing SDK's rating widget of an in-app.
 */
package com.moengage.widgets;

import android.content.Context;
import android.widget.RatingBar;

public class MoERatingBar extends RatingBar {
    public MoERatingBar(Context context) {
        super(context);
    }
}
