/*
 * Stand-in for the crash reporter's files directory of the app.
 */
package storage;

import android.content.Context;

import java.io.File;

public final class FilesDirProvider {
    private final Context context;

    public FilesDirProvider(Object context) {
        this.context = (Context) context;
    }

    public File getFilesDir() {
        return new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
    }
}
