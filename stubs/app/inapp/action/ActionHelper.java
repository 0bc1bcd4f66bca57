/*
 * Stand-in for the marketing SDK's base of its in-app action handler: phone-number check, call
 * and share intents.
 */
package app.inapp.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActionHelper {
    public final int kind;

    public ActionHelper(int kind) {
        this.kind = kind;
    }

    public final boolean isPhoneNumberValid(String number) {
        return number.trim().matches("[+]?[0-9 ()-]{3,}");
    }

    public final void triggerCallIntent(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void triggerShareIntent(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
