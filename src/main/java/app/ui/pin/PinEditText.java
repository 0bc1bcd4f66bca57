/*
 * Numeric edit field that hides its own text and caret and keeps the selection pinned at the end.
 */
package app.ui.pin;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelvonor.pagarbook.jaldador.R;

public final class PinEditText extends AppCompatEditText {
    
    public PinEditText(Context context) {
        super(context, null);
        setCursorVisible(false);
        setTextColor(context.getResources().getColor(R.color.transparent));
        setBackgroundDrawable(null);
        // Input type 2 is the number class, so the soft keyboard offers digits.
        setInputType(2);
        setSelectAllOnFocus(false);
        setTextIsSelectable(false);
    }
    
    // keeps the cursor pinned to the end of the text
    @Override 
    public final void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // Moving the selection fires this method again with both ends at the text length, and
            // that call reaches super.
            setSelection(text.length(), text.length());
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }
}
