/*
 * Binds a log row by finding four required TextViews under a LinearLayout root. bind looks up each
 * id in turn and stops at the first one that is missing. It then throws a NullPointerException
 * that names that resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.pagarbook.jaldador.R;

public final class LogEntryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView classText;
    public final TextView dateText;
    public final TextView messageText;
    public final TextView tagText;

    public LogEntryBinding(LinearLayout root, TextView classText, TextView dateText, TextView messageText, TextView tagText) {
        this.root = root;
        this.classText = classText;
        this.dateText = dateText;
        this.messageText = messageText;
        this.tagText = tagText;
    }

    public static LogEntryBinding bind(View view) {
        // id follows the lookup in progress so the error names the first missing view; for
        // example, a missing date view reports the resource name for R.id.date.
        int id = R.id.clazz;
        TextView classText = (TextView) view.findViewById(R.id.clazz);
        if (classText != null) {
            id = R.id.date;
            TextView dateText = (TextView) view.findViewById(R.id.date);
            if (dateText != null) {
                id = R.id.message;
                TextView messageText = (TextView) view.findViewById(R.id.message);
                if (messageText != null) {
                    id = R.id.tag;
                    TextView tagText = (TextView) view.findViewById(R.id.tag);
                    if (tagText != null) {
                        // The view passed in must itself be a LinearLayout, or the cast throws
                        // ClassCastException.
                        return new LogEntryBinding((LinearLayout) view, classText, dateText, messageText, tagText);
                    }
                }
            }
        }
        // Reached only when a lookup has returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
