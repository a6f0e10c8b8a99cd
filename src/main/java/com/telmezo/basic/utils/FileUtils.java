/*
 * Static helpers for local storage that create, copy, delete, measure, probe and move paths with
 * java.io.File and the Android AssetManager. The copy helpers stream data through a 1024-byte
 * buffer. The delete helpers call one another: deleteFolder dispatches to deleteFile or
 * deleteDirectory, and deleteDirectoryChild clears a directory's contents through both.
 * deleteDirectory(String) delegates to the timestamp-filtered deleteDirectory(String, Long),
 * passing the current time. Most methods report failure as false or an empty result rather than
 * throwing.
 */
package com.telmezo.basic.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件相关
 *
 */
public class FileUtils {

    /**
     * 校验该路径文件夹是否存在，不存在建立该文件夹
     *
     * @return 是否新建了该文件夹。
     *
     */
    public static boolean checkAndCreateFolder(String parent) {
        // Returns true only when the folder was missing and mkdirs created it. An empty path, an
        // existing folder or file at that path, or a failed mkdirs all give false, so false does
        // not mean the folder is absent.
        if (!TextUtils.isEmpty(parent)) {
            File parentFile = new File(parent);
            if (!parentFile.exists()) {
                return parentFile.mkdirs();
            }
        }
        return false;
    }

    /**
     * 拷贝assets下的文件拷贝到指定目录
     *
     * @param am         assets资源管理对象
     * @param sourceFile assets下的文件资源名
     * @param targetFile 要拷贝到的文件。
     * @return 是否拷贝成功。
     *
     */
    public static boolean copyAssetFile(AssetManager am, String sourceFile, File targetFile) {
        // Any exception, including a missing asset in am.open or an unwritable target, is caught
        // and returns false. An existing target is truncated and overwritten, and
        // try-with-resources closes both streams before returning.
        try {
            if (am == null || TextUtils.isEmpty(sourceFile)) {
                return false;
            }
            if (targetFile == null) {
                return false;
            }
            // Read the file from the asset folder
            try (InputStream myInput = am.open(sourceFile);
                 // Copy the file to the destination
                 FileOutputStream myOutput = new FileOutputStream(targetFile)) {
                // Transfer the bytes
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) != -1) {
                    myOutput.write(buffer, 0, length);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 将asset下多级目录的文件copy到指定目录Dir
     *
     * @param context ctx
     * @param path    assets資源文件目录
     * @param distDir 目标目录
     */
    public static void copyAssetsDirToSDCard(Context context, String path, String distDir) {
        try {
            // AssetManager.list gives an empty array for a file path, which is how a file is told
            // from a directory. Example: path "fonts" holding a.ttf and distDir "/data/x" makes
            // /data/x/fonts, then recurses with "fonts/a.ttf" and "/data/x/fonts" to write
            // /data/x/fonts/a.ttf.
            String[] fileNames = context.getAssets().list(path);//获取assets目录下的所有文件及目录名
            if (fileNames.length == 0) {//如果是文件
                try (InputStream inputStream = context.getAssets().open(path)) {
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    // The substring drops everything up to the last '/', e.g. "a/b.txt" gives
                    // "b.txt", so the target is distDir/b.txt; a path with no '/' is kept whole.
                    File outFile = new File(distDir + File.separator + path.substring(path.lastIndexOf('/') + 1));//目标文件
                    // An existing target file is left as it is; only missing files are copied, so
                    // a rerun does not refresh changed assets.
                    if (!outFile.exists()) {
                        outFile.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            while ((len = inputStream.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            fos.flush();//清空缓存
                        }

                    }
                }

            } else {//如果是目录
                String fileName;
                if (path.contains("/")) {
                    fileName = path.substring(path.lastIndexOf('/') + 1);
                } else {
                    fileName = path;
                }
                String targetPath = distDir + File.separator + fileName;
                File targetDir = new File(targetPath);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                for (String fileNmae : fileNames) {
                    copyAssetsDirToSDCard(context, path + File.separator + fileNmae, targetPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stream into target, truncating any existing file. The finally block closes both
     * the output and the caller's input stream, on success as well as failure, and runs before the
     * caller sees true. Copy and close failures are logged under separate event names.
     */
    public static boolean copyFileFromInputStream(InputStream is, File target) {
        if (is == null || target == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            // Transfer the bytes
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            BasicLibAppLog.INSTANCE.onEvent("file_util", "copy_file_from_input_stream_error_1", e.getMessage() + "");
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    BasicLibAppLog.INSTANCE.onEvent("file_util", "copy_file_from_input_stream_error_2", e.getMessage() + "");
                }
            }
            try {
                is.close();
            } catch (IOException e) {
                BasicLibAppLog.INSTANCE.onEvent("file_util", "copy_file_from_input_stream_error_3", e.getMessage() + "");
            }
        }
        return false;
    }

    /**
     * 删除指定路径所对应的文件夹
     *
     */
    public static boolean deleteDirectory(String path) {
        // With the current time as cutoff, every file whose modification time is not later than
        // now is deleted. The directory itself is then removed if nothing is left.
        return deleteDirectory(path, System.currentTimeMillis());
    }

    /**
     * 删除目录的子文件及子目录
     *
     * @param path 待删除子文件及子目录的所在目录。
     */
    public static boolean deleteDirectoryChild(String path) {
        // Unlike deleteDirectory, the directory named by path is kept; only its children are
        // removed.
        if (TextUtils.isEmpty(path)) return false;
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean success = true;
        File[] files = dirFile.listFiles();
        // Stops at the first child that cannot be deleted and returns false, leaving later
        // children untouched; an empty directory returns true.
        for (File file : files) {
            if (file.isFile()) {//删除子文件
                success = deleteFile(file.getAbsolutePath());
                if (!success) {
                    break;
                }
            } else {//删除子目录
                success = deleteDirectory(file.getAbsolutePath());
                if (!success) {
                    break;
                }
            }
        }
        return success;
    }

    /**
     * 删除指定路径所对应的文件
     *
     * @return boolean true成功，false失败
     */
    public static boolean deleteFile(String path) {
        boolean result = false;
        try {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                result = file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean deleteFile(File file) {
        boolean result = false;
        try {
            // A null file throws NullPointerException here, which the catch turns into false.
            if (file.isFile() && file.exists()) {
                result = file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean deleteFolder(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            if (file.isFile()) {
                return deleteFile(path);
            } else {
                return deleteDirectory(path);
            }
        } else {
            return false;
        }
    }

    /**
     * 获取文件名
     * @param file 必须是有后缀名的文件。
     * @return 如果传入的file对象不合法，则返回空字符串，否则返回文件名(不包含后缀名)。
     */
    public static String getFileName(String file) {
        String fileName = "";
        int start = file.lastIndexOf("/");
        int end = file.lastIndexOf(".");
        // Takes the text between the last '/' and the last '.'. "/a/b.txt" gives start 2, end 4
        // and "b". "b.txt", which has no '/', gives "", and so does "/a.b/c", whose last '.' comes
        // before the last '/'.
        if ((start > -1) && (end > start) && (end <= file.length())) {
            fileName = file.substring(start + 1, end);
        }
        return fileName;
    }

    public static String getFileNameWithSuffix(String file) {
        String fileName = "";
        int start = file.lastIndexOf("/");
        int end = file.lastIndexOf(".");
        // Both indexes are checked only for presence, not order. "/a.b/c" therefore passes and
        // gives "c", while "b.txt", with no '/', gives "". Otherwise everything after the last '/'
        // is returned, so "/a/b.txt" gives "b.txt".
        if ((start != -1) && (end != -1)){
            fileName = file.substring(start + 1);
        }
        return fileName;
    }

    /**
     * 获取文件夹大小
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     *
     */
    public static long getFileSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable directory, so a file passed in
        // directly has size 0. Only the lengths of regular files in the tree are summed.
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return size;
        }
        for (int i = 0; i < fileList.length; i++) {
            // 如果下面还有文件
            if (fileList[i].isDirectory()) {
                size = size + getFileSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    public static boolean hasFile(String path) {
        //判断文件是否存在了。
        File file = new File(path);
        return (file.isFile() && file.exists());
    }

    public static boolean hasFileInDirectory(String dir, String fileName) {
        //判断文件是否存在了?
        File path = new File(dir);
        if (path.exists() && path.isDirectory()) {
            String[] files = path.list();
            if (files != null) {
                for (String name : files) {
                    if (name.equals(fileName))
                        return true;
                }
            }
        }
        return false;
    }

    public static boolean hasFolder(String path) {
        //判断文件夹是否存在了。
        File file = new File(path);
        return (file.isDirectory() && file.exists());
    }

    public static boolean hasNoneEmptyFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        //判断文件是否存在了。
        File file = new File(path);
        return (file.isFile() && file.exists() && file.length() > 0);
    }

    public static boolean move(String oldFile, String newFile) {
        if (TextUtils.isEmpty(oldFile) || TextUtils.isEmpty(newFile)) {
            return false;
        }
        boolean success = false;
        File oldF = new File(oldFile);
        File newF = new File(newFile);
        if (oldF.exists()) {
            success = oldF.renameTo(newF);
        }
        return success;
    }

    /**
     * 删除指定路径所对应的文件夹下超过指定时长的文件,可能有下级目录
     *
     * @param path 文件夹路径
     * @param tag  超过时长的时间戳
     * @return boolean
     *
     */
    public static boolean deleteDirectory(String path, Long tag) {

        // Returns false for an empty path, a missing path, a non-directory or an unlistable
        // directory, before deleting anything.
        if (TextUtils.isEmpty(path)) return false;
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean success = true;
        File[] files = dirFile.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // A file newer than tag is kept and the loop goes on, so the directory itself then
            // stays.
            if (file.isFile()) {//删除子文件
                success = file.lastModified() > tag || file.delete();
            } else {//删除子目录
                // A subdirectory that keeps a newer file returns false. That ends this loop, so
                // later siblings are not visited and every ancestor also returns false.
                success = deleteDirectory(file.getAbsolutePath(), tag);
            }
            if (!success) {
                break;
            }
        }
        if (!success) {
            return false;
        }
        // Reached only when every child was handled. The delete fails if a newer file kept the
        // directory non-empty: with tag 1000, a.txt modified at 900 is deleted and b.txt at 1200
        // is kept, so this returns false.
        return dirFile.delete();
    }
}
