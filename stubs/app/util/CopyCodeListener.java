/*
 * Stand-in for the marketing SDK's "Copy Code" button of the push-click coupon dialog.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import utils.BitmapUtils;

public final class CopyCodeListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String couponCode;

    public CopyCodeListener(Context context, String couponCode) {
        this.context = context;
        this.couponCode = couponCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BitmapUtils.copyToClipboard(context, couponCode, "Coupon code copied");
        dialog.dismiss();
    }
}
