/*
 * Records one error through the HTTP inspector's collector and opens ErrorsActivity on a
 * w411dp-h1600dp screen. The test checks the row's tag, exception class and message, and that the
 * tutorial view is hidden while a row exists. It then picks the clear menu item and confirms the
 * dialog's positive button, and expects an empty adapter and a visible tutorial.
 */
package app.jaldador.observers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The HTTP inspector's errors page lists what the inspector recorded, and its clear empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ErrorsActivityTest {
    @Test
    public void listsRecordedThrowablesAndClearEmptiesThem() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The tag sync and the message token expired given here are what the row must show.
        new ChuckerCollector(context).onError("sync", new IllegalStateException("token expired"));

        Activity activity = TestUtil.start(new Intent(context, ErrorsActivity.class));
        RecyclerView list = activity.findViewById(R.id.errorsRecyclerView);
        View tutorial = activity.findViewById(R.id.tutorialView);
        // The list fills asynchronously, so the test polls until exactly one row is laid out.
        TestUtil.waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("sync", ((TextView) row.findViewById(R.id.tag)).getText().toString());
        // The class column shows the throwable's fully qualified class name.
        assertEquals("java.lang.IllegalStateException", ((TextView) row.findViewById(R.id.clazz)).getText().toString());
        assertEquals("token expired", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, tutorial.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing is also asynchronous, so the adapter's item count is polled until it reaches
        // zero.
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
    }
}
