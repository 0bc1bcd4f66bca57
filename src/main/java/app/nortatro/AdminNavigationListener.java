/*
 * Handles the language sheet's admin callback by starting the admin screen from the stored
 * context. It uses the intent that AdminActivity's companion builds with a false flag.
 */
package app.nortatro;

import android.content.Context;

import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;

public final class AdminNavigationListener implements LanguageBottomSheet.LanguageListener {
    public final Context context;

    public AdminNavigationListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdminClicked() {
        Context context = this.context;
        context.startActivity(AdminActivity.Companion.createIntent(context, false));
    }
}
