// Stand-in for OtpView's OtpTextView (in.aabhasjindal.otptextview, served only by JitPack): a row of the app's
// PinView boxes over a hidden numeric PinEditText (view id otp_edit_text), which takes what is typed.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvonor.pagarbook.jaldador.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.pin.PinEditText;
import app.ui.pin.PinInputListener;
import app.ui.pin.PinView;

public class OtpTextView extends FrameLayout {
    private static final int ERROR = -1, DEFAULT = 0, ACTIVE = 1, FILLED = 2;

    private final int length;
    private final PinEditText input;
    private final List<PinView> boxes = new ArrayList<>();
    private PinInputListener otpListener;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView);
        length = styles.getInt(R.styleable.OtpTextView_otp_length, 4);
        styles.recycle();
        input = new PinEditText(context);
        input.setId(R.id.otp_edit_text);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < length; i++) {
            PinView box = new PinView(context, attrs);
            box.setId(NO_ID);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // The margins are a fixed 8 pixels, whereas OtpView takes them from its box margin
            // attributes.
            params.setMargins(8, 0, 8, 0);
            row.addView(box, params);
            boxes.add(box);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnClickListener(v -> input.requestFocus());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showText(s.toString());
                if (otpListener != null) {
                    otpListener.onTextChanged();
                    if (s.length() == length) {
                        otpListener.onComplete(s.toString());
                    }
                }
            }
        });
        showText("");
    }

    private void showText(String otp) {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(i < otp.length() ? String.valueOf(otp.charAt(i)) : "");
            boxes.get(i).setViewState(i < otp.length() ? FILLED : i == otp.length() ? ACTIVE : DEFAULT);
        }
    }

    private void setState(int state) {
        for (PinView box : boxes) {
            box.setViewState(state);
        }
    }

    public String getOtp() {
        return String.valueOf(input.getText());
    }

    public void setOtpListener(PinInputListener listener) {
        this.otpListener = listener;
    }

    public void setOTP(String otp) {
        input.setText(otp);
    }

    /** Empties the boxes. */
    public void clear() {
        setOTP("");
    }

    /** Marks every box as wrong. */
    public void setError() {
        setState(ERROR);
    }

    public void showError() {
        setState(ERROR);
    }

    public void showSuccess() {
        // The boxes take the filled look here, whereas OtpView gives them a separate success
        // state.
        setState(FILLED);
    }
}
