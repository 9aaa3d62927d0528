/*
 * Static helpers over java.io.File: recursive deletion of a path, deletion of the files a filter
 * accepts, and stripping folder and extension from a path. Results of deleting single children are
 * not reported; only the delete of the top path decides deletePath's result.
 */
package com.galsaza.action.log.crash;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class FileUtils {
    public static final String fileSeparator = File.separator;
    public static final String externalRootDir = Environment.getExternalStorageDirectory() + File.separator;

    /**
     * Recursively delete the file, or the folder with all its contents
     */
    private static boolean deleteRecursive(File fObject) {
        // A path that does not exist counts as already deleted.
        if (!fObject.exists())
            return true;

        boolean ret = true;
        if (fObject.isFile()) {
            ret = fObject.delete();
        } else if (fObject.isDirectory()) {
            File[] files = fObject.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Child results are ignored; a leftover child makes the final delete of the
                    // folder fail and return false.
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        String path = file.getAbsolutePath();
                        if (!TextUtils.isEmpty(path))
                            deleteRecursive(new File(path));
                    }
                }

                ret = fObject.delete();
            }
        } else {
            // A path that exists but is neither file nor folder yields false.
            ret = false;
        }

        return ret;
    }

    /**
     * 根据文件名称，获取不带扩展名的文件基本名称
     */
    public static String getFileBaseName(String fPath) {
        // Examples: "/a/b/log.txt" gives "log", "x.tar.gz" gives "x.tar", and "/a.b/log" keeps
        // "log" since the dot comes before the last separator; null or empty input comes back
        // unchanged.
        String fileBaseName = fPath;

        if (!TextUtils.isEmpty(fPath)) {
            int dotIndex = fPath.lastIndexOf(".");
            int sepIndex = fPath.lastIndexOf(FileUtils.fileSeparator);

            if (sepIndex == -1) {
                if (dotIndex != -1)
                    fileBaseName = fPath.substring(0, dotIndex);
            } else {
                if (dotIndex == -1)
                    fileBaseName = fPath.substring(sepIndex + 1);
                else if (sepIndex < dotIndex) {
                    fileBaseName = fPath.substring(sepIndex + 1, dotIndex);
                } else
                    fileBaseName = fPath.substring(sepIndex + 1);
            }
        }
        return fileBaseName;
    }

    /**
     * Delete the file, or the files in the folder accepted by the filter
     *
     * @param fpath the file or folder path
     */
    public static void deleteFilteredFiles(String fpath, FilenameFilter fsf) {
        if (TextUtils.isEmpty(fpath))
            return;

        File fObj = new File(fpath);
        if (!fObj.exists())
            return;

        // A plain file is deleted without asking the filter; for a folder, only accepted direct
        // children that are files are deleted.
        if (fObj.isFile())
            fObj.delete();

        if (fObj.isDirectory()) {
            File[] fArr = fObj.listFiles(fsf);
            if (fArr != null) {
                for (File fItem : fArr) {
                    if (fItem.isFile())
                        fItem.delete();
                }
            }
        }
    }

    /**
     * Recursively delete path
     *
     * @return true:success false:failed
     */
    public static boolean deletePath(String fpath) {
        // A null or empty path is treated as success without touching the disk.
        if (TextUtils.isEmpty(fpath))
            return true;

        return deleteRecursive(new File(fpath));
    }
}
