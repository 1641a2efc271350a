/*
 * True only for an existing regular file; null, a missing path or a directory give false.
 */
package cn.elretix.smartgym.utils;

import java.io.File;

public class FileSaveUtil {

    public static boolean isFileExists(File file) {
        return file != null && file.exists() && file.isFile();
    }
}
