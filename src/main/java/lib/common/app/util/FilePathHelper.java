/*
 * Resolves a picked file's path to an absolute one; a relative path is taken against the process's
 * working directory.
 */
package lib.common.app.util;

import java.io.File;

/**
 * Path of the file to upload for a picked photo.
 */
public final class FilePathHelper {

    private FilePathHelper() {
    }

    /** The picked file's absolute path. */
    public static String getAbsolutePath(String pathname) {
        return new File(pathname).getAbsolutePath();
    }
}
