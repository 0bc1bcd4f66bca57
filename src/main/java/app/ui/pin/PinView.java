/*
 * One cell of a code-entry display: a frame holding a centered text view and, optionally, a line
 * along its bottom edge. The constructor reads every look from styled attributes once, storing
 * per-state backgrounds and line colors in fields before recycling the attribute array. After
 * that, setText either shows a character or, in masked mode, swaps the text view background
 * instead. setViewState switches the frame background and the line color among four states.
 */
package app.ui.pin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

import com.pelvonor.pagarbook.jaldador.R;

import session.SessionTimeoutChecker;

public final class PinView extends FrameLayout {
    
    public TextView textView;
    /**
     * Stays null unless the show-line attribute is true; setViewState checks for that.
     */
    public View lineView;
    public int activeBackground;
    public int errorBackground;
    public int defaultBackground;
    public int filledBackground;
    public int filledLineColor;
    public int maskedBackground;
    public int activeLineColor;
    public int defaultLineColor;
    /**
     * Transparent color value used as the masked background of an empty slot.
     */
    public int emptyBackground;
    public int errorLineColor;
    /**
     * When true, setText never shows characters and only changes the text view background.
     */
    public boolean maskText;
    
    public PinView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        
        // Attributes below are read by index into this array, so each index must match the order
        // of the attribute set.
        TypedArray styles = getContext().obtainStyledAttributes(attributeSet, SessionTimeoutChecker.pinViewAttrs);
        Intrinsics.checkNotNullExpressionValue(styles, "styles");
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        Resources resources = context2.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "r");
        // Unit 1 is dip, so the 2 dp default line height becomes 6 px on a 3.0 density screen; the
        // 24 dp text size below becomes 72 px there.
        int defaultLineHeight = (int) TypedValue.applyDimension(1, 2.0f, resources.getDisplayMetrics());
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        Resources resources2 = context3.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "r");
        int defaultTextSize = (int) TypedValue.applyDimension(1, 24.0f, resources2.getDisplayMetrics());
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        int color = styles.getColor(0, ResourcesCompat.getColor(context4.getResources(), R.color.black, null));
        float dimension = styles.getDimension(4, (float) defaultLineHeight);
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        Resources resources3 = context5.getResources();
        Intrinsics.checkNotNullExpressionValue(resources3, "r");
        int defaultMargin = (int) TypedValue.applyDimension(1, 0, resources3.getDisplayMetrics());
        float dimension2 = styles.getDimension(6, (float) defaultMargin);
        // These four side margins default to 2 raw pixels, not dp, while the common margin
        // defaults to 0.
        float dimension3 = styles.getDimension(7, (float) 2);
        float dimension4 = styles.getDimension(9, (float) 2);
        float dimension5 = styles.getDimension(8, (float) 2);
        float dimension6 = styles.getDimension(10, (float) 2);
        this.maskText = styles.getBoolean(18, false);
        this.maskedBackground = styles.getResourceId(19, R.drawable.bg_pin);
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "context");
        this.emptyBackground = ResourcesCompat.getColor(context6.getResources(), R.color.transparent, null);
        boolean showLine = styles.getBoolean(2, false);
        float dimension7 = styles.getDimension(27, (float) defaultTextSize);
        String string = styles.getString(28);
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "context");
        // Each state background below falls back to this base value when its own attribute is
        // missing, and the frame starts with it.
        int resourceId = styles.getResourceId(22, ResourcesCompat.getColor(context7.getResources(), R.color.transparent, null));
        this.activeBackground = styles.getResourceId(23, resourceId);
        this.defaultBackground = styles.getResourceId(25, resourceId);
        this.filledBackground = styles.getResourceId(26, resourceId);
        this.errorBackground = styles.getResourceId(24, resourceId);
        Context context8 = getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "context");
        this.activeLineColor = styles.getColor(1, ResourcesCompat.getColor(context8.getResources(), R.color.black, null));
        Context context9 = getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "context");
        this.defaultLineColor = styles.getColor(5, ResourcesCompat.getColor(context9.getResources(), R.color.grey, null));
        Context context10 = getContext();
        Intrinsics.checkNotNullExpressionValue(context10, "context");
        this.errorLineColor = styles.getColor(3, ResourcesCompat.getColor(context10.getResources(), R.color.red, null));
        Context context11 = getContext();
        Intrinsics.checkNotNullExpressionValue(context11, "context");
        this.filledLineColor = styles.getColor(11, ResourcesCompat.getColor(context11.getResources(), R.color.black, null));
        setBackgroundResource(resourceId);
        // The text view fills the whole frame and centers its text, so the character sits in the
        // middle of the cell.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.textView = new TextView(getContext());
        TextView textView = this.textView;
        if (textView != null) {
            textView.setGravity(Gravity.CENTER);
        }
        if (string != null) {
            // If the asset path cannot be loaded as a font, the error is printed and the default
            // typeface stays.
            try {
                Context context12 = getContext();
                Intrinsics.checkNotNullExpressionValue(context12, "context");
                Typeface createFromAsset = Typeface.createFromAsset(context12.getAssets(), string);
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setTypeface(createFromAsset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView textView3 = this.textView;
        if (textView3 != null) {
            textView3.setTextColor(color);
        }
        TextView textView4 = this.textView;
        if (textView4 != null) {
            // Unit 0 is pixels, matching the already converted size, so the value is not scaled a
            // second time.
            textView4.setTextSize(0, dimension7);
        }
        addView(this.textView, layoutParams);
        if (showLine) {
            // The line spans the full width (-1) at the configured height, and gravity 80 places
            // it at the bottom.
            LayoutParams layoutParams2 = new LayoutParams(-1, (int) dimension);
            layoutParams2.gravity = 80;
            // a non-zero common margin overrides the individual side margins
            if (dimension2 != ((float) 0)) {
                dimension4 = dimension2;
                dimension6 = dimension4;
                dimension3 = dimension6;
            } else {
                // With no common margin, the left side takes the value from attribute 8, while
                // right, bottom and top keep 9, 7 and 10. With all defaults every side is 2 px; a
                // common margin of 8 px makes all four sides 8 px.
                dimension2 = dimension5;
            }
            layoutParams2.leftMargin = (int) dimension2;
            layoutParams2.rightMargin = (int) dimension4;
            layoutParams2.bottomMargin = (int) dimension3;
            layoutParams2.topMargin = (int) dimension6;
            this.lineView = new View(getContext());
            addView(this.lineView, layoutParams2);
        }
        // Recycling must come after the last attribute read, since the array cannot be used once
        // it is returned.
        styles.recycle();
    }
    
    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // In masked mode the text is cleared and the background marks whether the slot is empty or
        // filled, so the character itself is never drawn.
        if (this.maskText) {
            TextView textView = this.textView;
            if (textView != null) {
                textView.setText("");
            }
            if (Intrinsics.areEqual(value, "")) {
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setBackgroundResource(this.emptyBackground);
                    return;
                }
                return;
            }
            TextView textView3 = this.textView;
            if (textView3 != null) {
                textView3.setBackgroundResource(this.maskedBackground);
                return;
            }
            return;
        }
        // Unmasked text replaces the shown value and leaves the backgrounds untouched.
        TextView textView4 = this.textView;
        if (textView4 != null && textView4 != null) {
            textView4.setText(value);
        }
    }
    
    /**
     * State -1 uses the error fields, 0 the default ones, 1 the active ones and 2 the filled ones.
     * Each sets the line color when a line exists, plus the matching frame background; any other
     * value changes nothing.
     */
    public final void setViewState(int state) {
        if (state != -1) {
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        View view = this.lineView;
                        if (view != null) {
                            view.setBackgroundColor(this.filledLineColor);
                        }
                        setBackgroundResource(this.filledBackground);
                        return;
                    }
                    return;
                }
                View view2 = this.lineView;
                if (view2 != null) {
                    view2.setBackgroundColor(this.activeLineColor);
                }
                setBackgroundResource(this.activeBackground);
                return;
            }
            View view3 = this.lineView;
            if (view3 != null) {
                view3.setBackgroundColor(this.defaultLineColor);
            }
            setBackgroundResource(this.defaultBackground);
            return;
        }
        View view4 = this.lineView;
        if (view4 != null) {
            view4.setBackgroundColor(this.errorLineColor);
        }
        setBackgroundResource(this.errorBackground);
    }
}
