/*
 * Stand-in for a logging library's file orchestrator (which batch files to read and write).
 */
package storage;

import java.io.File;
import java.util.Set;

public interface FileOrchestrator {
    File getReadableFile(Set excluded);

    File getRootDir();

    File getWritableFile(int dataSize);
}
