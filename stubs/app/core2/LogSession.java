/*
 * Stand-in for the marketing SDK's file-logging session: it keeps the log lines of the run and,
 * when the app goes to the background, appends them to moengage/logs.txt in the files directory.
 */
package app.core2;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class LogSession implements Logger {
    private final File file;
    private final ExecutorService executor;
    private final List<String> lines = new ArrayList<>();

    public LogSession(Context context, ExecutorService executor) {
        this.file = new File(new File(context.getFilesDir(), "moengage"), "logs.txt");
        this.executor = executor;
    }

    @Override
    public synchronized void log(int level, String tag, String message, Throwable throwable) {
        lines.add(level + " " + tag + " " + message + (throwable != null ? " " + throwable : ""));
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void onBackground() {
        final List<String> batch;
        synchronized (this) {
            batch = new ArrayList<>(lines);
            lines.clear();
        }
        executor.execute(() -> {
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file, true)) {
                for (String line : batch) {
                    writer.write(line + "\n");
                }
            } catch (Exception ignored) {
                // logging must never break the app
            }
        });
    }
}
