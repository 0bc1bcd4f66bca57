/*
 * Stateless singleton callback that takes a Dialog, cancels it and returns null; INSTANCE is the
 * shared instance built in the static initialiser.
 */
package app.facematch;

import android.app.Dialog;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import kotlin.jvm.functions.Function1;

public final class DialogCancelAction implements Function1
{
    public static final DialogCancelAction INSTANCE;

    @Override
    public final Object invoke(final Object o) {
        final Dialog dialog = (Dialog)o;
        final float density = FaceRecognitionActivity.density;
        dialog.cancel();
        return null;
    }

    static {
        INSTANCE = new DialogCancelAction();
    }
}
