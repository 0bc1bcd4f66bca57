/*
 * Callback that ignores the dialog passed in and, in the stored activity, opens the URL from
 * AppUtils.getPlayStoreUrl through AppUtils.openUrl. The dialog is not dismissed or cancelled
 * here.
 */
package app.facematch;

import android.app.Dialog;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.Objects;

import app.analytics.AppUtils;
import kotlin.jvm.functions.Function1;

public final class DialogConfirmAction implements Function1
{
    public final FaceRecognitionActivity activity;

    @Override
    public final Object invoke(final Object o) {
        final FaceRecognitionActivity activity = this.activity;
        final Dialog dialog = (Dialog)o;
        final float density = FaceRecognitionActivity.density;
        Objects.requireNonNull(activity);
        final AppUtils instance = AppUtils.INSTANCE;
        instance.openUrl(activity, instance.getPlayStoreUrl());
        return null;
    }

    public DialogConfirmAction(final FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
