package app.jaldador.observers;

import android.os.Bundle;

import com.chuckerteam.chucker.internal.ui.BaseChuckerActivity;

/**
 * Hosts the HTTP inspector's errors page (ErrorsFragment). The inspector's base activity opens
 * its database on create and tells the library when an inspector screen is in front.
 */
public final class ErrorsActivity extends BaseChuckerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ErrorsFragment()).commitNow();
        }
    }
}
