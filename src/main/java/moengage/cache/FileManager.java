/*
 * Manages files under a "moengage" folder inside the app's internal files directory, and creates
 * that folder when constructed. Every path is built by joining getBaseFolderPath with a directory
 * name and, optionally, a file name, so callers work one subfolder level below the base. saveFile
 * creates its subfolder if needed and then copies a stream into a file. deleteDirectory removes a
 * subfolder together with all of its contents.
 */
package moengage.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.core2.AppLog;

public final class FileManager {
    public Context context;

    /**
     * The base folder is created here, at construction, so that later methods only need mkdir for
     * a single subfolder level below it.
     */
    public FileManager(Context context) {
        this.context = context;
        String baseFolderPath = this.getBaseFolderPath() + "/";
        File baseDirectory = new File(baseFolderPath);
        if (!baseDirectory.exists()) {
            AppLog.verbose("Core_MoEFileManager createBaseFolderIfRequired() : MoEngage base folder does not exist. Will create it.");
            baseDirectory.mkdir();
        } else {
            AppLog.verbose("Core_MoEFileManager createBaseFolderIfRequired() : MoEngage base folder exists. Need not create another one.");
        }

    }

    /**
     * Returns false when the folder already exists or cannot be made, because mkdir creates only
     * the last path element and no missing parents.
     */
    public final boolean createDirectory(String directoryName) {
        File dir = new File(this.getBaseFolderPath() + "/" + directoryName);
        return dir.mkdir();
    }

    /**
     * Works depth-first. listFiles returns null for a plain file or an unreadable folder, so that
     * file is deleted directly. Otherwise the children are removed first, because File.delete
     * cannot remove a non-empty directory.
     */
    public final void deleteRecursively(File file) {
        File[] allContents = file.listFiles();
        if (allContents == null) {
            file.delete();
        } else {
            for (int i = 0; i < allContents.length; ++i) {
                File it = allContents[i];
                if (it.isDirectory()) {
                    this.deleteRecursively(it);
                } else {
                    it.delete();
                }
            }

            file.delete();
        }

    }

    public final void deleteDirectory(String directoryName) {
        File dir = new File(this.getBaseFolderPath() + "/" + directoryName);
        this.deleteRecursively(dir);
    }

    /**
     * Returns true for any existing path, whether file or folder, since exists does not check the
     * type.
     */
    public final boolean doesDirectoryExist(String directoryName) {
        try {
            File folder = new File(this.getBaseFolderPath() + "/" + directoryName);
            return folder.exists();
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_MoEFileManager doesDirectoryExists() : Directory with name " + directoryName + " does not exist.", e);
            return false;
        }
    }

    public final boolean doesFileExist(String directoryName, String fileName) {
        File folder = new File(this.getBaseFolderPath() + "/" + directoryName + "/" + fileName);
        return folder.exists();
    }

    /**
     * Returns null on any failure, including a failed read or write. The caller keeps ownership of
     * inputStream, which is not closed here.
     */
    public final File saveFile(String directoryName, String fileName, InputStream inputStream) {
        try {
            if (!this.doesDirectoryExist(directoryName)) {
                this.createDirectory(directoryName);
            }

            // The loop copies up to 1024 bytes per read and stops once read returns a count that
            // is not positive.
            byte[] buffer = new byte[1024];
            File file = new File(this.getBaseFolderPath() + "/" + directoryName + "/" + fileName);
            // Try-with-resources closes the output stream even when copying throws part way
            // through.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_MoEFileManager saveGif() : ", e);
            return null;
        }

    }

    /**
     * Builds the path from the context on every call; for example, a files directory of
     * /data/files gives /data/files/moengage.
     */
    public final String getBaseFolderPath() {
        return context.getFilesDir().getAbsolutePath() + "/moengage";
    }
}
