/*
 * Runs as a command-line driver under the Robolectric runner: it starts the backend, seeds a demo
 * account, launches the app, then applies the steps from the steps system property one by one.
 * After the launch and after each step, TestUtil.follow moves to any activity the app started, and
 * a text dump of that screen is appended to a buffer. The buffer is printed once all steps have
 * run, and then the topmost window is drawn into a PNG. top picks a showing dialog over the
 * activity, so find and the screenshot work on a dialog when one is up. The backend is stopped in
 * finally, even when a step throws.
 */
package com.pelvonor.pagarbook.jaldador.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the start command. Runs the backend stand-in, points the app at it, launches the manifest's launcher
 * activity under Robolectric (following the activities it starts), prints what the screen shows, runs the steps of
 * -Dsteps (";"-separated: click:viewId, type:viewId:text (text "@otp:phone" = the OTP the stand-in sent), back,
 * wait:n (let the app work n times longer)) and
 * writes a PNG of the last screen (-Dscreenshot, default target/screen.png).
 * Excluded from the test run by surefire's <exclude>**&#47;tools/**</exclude>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenDump {
    @Test
    public void run() throws Exception {
        // Every run gets its own backend, which the finally block below stops.
        BackendServer backend = TestUtil.startBackend();
        // The demo account the README's example signs in with (the stand-in's own main seeds the same).
        backend.addUser("9876543210", "Demo Owner", "business");
        backend.addBusiness("9876543210", "Demo Business");
        try {
            Activity activity = TestUtil.launchApp();
            StringBuilder out = new StringBuilder();
            dumpScreen(activity, "start", out);
            // Without the property, split yields one empty string, which is skipped; so are empty
            // pieces such as the middle of "click:a;;back".
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.isBlank()) continue;
                // The limit of 3 lets typed text keep its colons: "type:et_otp:@otp:9876543210"
                // gives "type", "et_otp" and "@otp:9876543210".
                String[] p = step.trim().split(":", 3);
                if (p[0].equals("back")) {
                    activity.onBackPressed();
                } else if (p[0].equals("wait")) {
                    // One settle per unit: wait:3 settles three times. A wait step with no number
                    // fails on p[1].
                    for (int i = 0; i < Integer.parseInt(p[1]); i++) TestUtil.settle();
                } else {
                    // The view is looked up before the kind is checked, so an unknown kind with a
                    // bad id fails as "no view" rather than "unknown step".
                    View v = find(activity, p[1]);
                    if (p[0].equals("click")) {
                        v.performClick();
                    } else if (p[0].equals("type")) {
                        // substring(5) drops the five characters of "@otp:", leaving the phone
                        // number whose last OTP the backend sent.
                        String text = p[2].startsWith("@otp:") ? backend.lastOtp(p[2].substring(5)) : p[2];
                        ((TextView) v).setText(text);
                    } else {
                        throw new IllegalArgumentException("unknown step " + step);
                    }
                }
                // Later steps and the dump act on whatever activity the app moved to.
                activity = TestUtil.follow(activity);
                dumpScreen(activity, step, out);
            }
            // The output only appears when every step succeeds; an exception from a step
            // propagates before this print.
            System.out.print(out);
            View root = top(activity);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The class's NATIVE graphics mode is what makes draw put real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            // A relative default resolves against the working directory; mkdirs creates the folder
            // if it is missing.
            File file = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("=== screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + file);
        } finally {
            backend.stop();
        }
    }

    /** The showing dialog's window if there is one, else the activity's. */
    private static View top(Activity activity) {
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static View find(Activity activity, String idName) {
        // An unknown name gives 0 from getIdentifier, and the lookups below then end in the
        // AssertionError.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // The dialog is searched first, so its view wins over an activity view with the same id.
        View v = top(activity).findViewById(id);
        if (v == null) v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view with id " + idName + " on " + activity.getClass().getName());
        return v;
    }

    private static void dumpScreen(Activity activity, String after, StringBuilder out) {
        out.append("=== ").append(activity.getClass().getName()).append(" (after ").append(after).append(")\n");
        // The activity tree is always written, even under a dialog; a showing dialog's tree
        // follows it.
        dump(activity.getWindow().getDecorView(), 0, out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("--- dialog\n");
            dump(dialog.getWindow().getDecorView(), 0, out);
        }
        // ShadowToast keeps the latest toast, so a toast from an earlier step keeps appearing in
        // later dumps.
        if (ShadowToast.getTextOfLatestToast() != null) out.append("--- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids outside the app's resources make getResourceEntryName throw; the line then
                // simply has no #name.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // framework or generated id
            }
        }
        if (v instanceof Toolbar && ((Toolbar) v).getTitle() != null) line.append(" title=\"").append(((Toolbar) v).getTitle()).append('"');
        if (v instanceof TextInputLayout && ((TextInputLayout) v).getError() != null) line.append(" error=\"").append(((TextInputLayout) v).getError()).append('"');
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) line.append(" text=\"").append(t).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) line.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        }
        if (v instanceof Checkable) line.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        if (!v.isEnabled()) line.append(" (disabled)");
        // Clickable is marked only on leaf views, never on a ViewGroup.
        if (v.isClickable() && !(v instanceof ViewGroup)) line.append(" (clickable)");
        out.append(line).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
