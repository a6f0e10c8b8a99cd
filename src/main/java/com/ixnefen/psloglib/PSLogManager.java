/*
 * Packs the files of a log directory into a zip, uploads it with OkHttp as a multipart form POST,
 * and can delete the directory's files. Both jobs run on a new thread each and report an integer
 * code through the optional callback. The upload URL comes from a native method in a library
 * loaded when the class initializes. Codes are 0 for success, 1 for missing arguments, 2 for a
 * wrong or empty app code, 3 for a bad log directory, 4 for no entries, 5 for a zip failure or a
 * missing zip, and 6 for an upload failure.
 */
package com.ixnefen.psloglib;

import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PSLogManager {
    @Keep
    public interface LogManagerCallback {
        void onUploadResult(int result);

        void onCleanResult(int result);
    }

    private final String logDir;
    private final String uploadHost;
    private final LogManagerCallback callback;
    private LogListener logListener = null;

    // Native library that provides getUrl
    static {
        // This runs once at class load, and a missing library makes class initialization fail with
        // UnsatisfiedLinkError before any constructor runs.
        System.loadLibrary("urlnativelib");
    }

    public PSLogManager(String logDir, String uploadHost, LogManagerCallback callback) {
        this.logDir = logDir;
        this.uploadHost = uploadHost;
        this.callback = callback;
    }

    public void uploadLogs(final String logAppCode, final String userId, final String clientSessionId,
                           final int logNetworkType, final int logBackupServerType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks happen on the worker thread, so even argument errors arrive
                // asynchronously through the callback instead of being thrown.
                if (TextUtils.isEmpty(logAppCode) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(clientSessionId)) {
                    notifyUploadResult(1);
                    return;
                }
                // Only this exact app code is accepted, and any other value reports 2.
                if (!logAppCode.equals("080P31001")) {
                    notifyUploadResult(2);
                    return;
                }

                Date now = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);
                String dateTime = format.format(now);
                // Spaces and slashes become underscores so the name stays a single file name. For
                // example, user "u/1" and session "s 2" give "<time>_Android_u_1_s_2.zip".
                String zipName = (dateTime + "_Android_" + userId + "_" + clientSessionId + ".zip")
                        .replace(" ", "_").replace("/", "_");
                // The zip is placed in the parent of logDir, outside the directory being zipped.
                File logFile = new File(new File(logDir).getParentFile(), zipName);

                // On a non-zero code (3, 4 or 5), any partial zip is deleted and that code is
                // reported.
                int ret = zipLogs(logFile);
                if (ret != 0) {
                    notifyUploadResult(ret);
                    logFile.delete();
                    return;
                }

                if (logFile.exists() && logFile.isFile()) {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", logFile.getAbsolutePath(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"), logFile));
                    RequestBody body = builder.build();

                    // Native getUrl builds the endpoint from the network type, host and backup
                    // server type, and its string goes straight into the request builder.
                    Request request = new Request.Builder().url(
                            getUrl(logNetworkType, uploadHost, logBackupServerType)).post(body).build();
                    try {
                        // execute blocks this worker thread while the whole response body is read
                        // as a string.
                        Response response = okHttpClient.newCall(request).execute();
                        String respontStr = response.body() == null ? "" : response.body().string();
                        Log.d("LOG_UPLOAD", "uploadLogs response: " + respontStr);
                        if (logListener != null) logListener.onLog("uploadLogs response: " + respontStr);
                        // Success is judged only by the body containing this path fragment, not by
                        // the HTTP status, and any other body reports 6.
                        if (!respontStr.contains("/storage/upload_file/")) {
                            logFile.delete();
                            notifyUploadResult(6);
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (logListener != null) logListener.onLog("uploadLogs exception: " + e.getMessage());
                        logFile.delete();
                        notifyUploadResult(6);
                        return;
                    }
                    // This is reached only after a matching response, and the zip is deleted
                    // before 0 is reported.
                    logFile.delete();
                    notifyUploadResult(0);
                } else {
                    notifyUploadResult(5);
                }
            }
        }).start();
    }

    public void cleanLogs(final String logAppCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(logAppCode)) {
                    notifyCleanResult(2);
                    return;
                }
                if (!logAppCode.equals("080P31001")){
                    notifyCleanResult(2);
                    return;
                }
                if (TextUtils.isEmpty(logDir)) {
                    notifyCleanResult(3);
                    return;
                }
                File file = new File(logDir);
                if (!file.isDirectory()) {
                    notifyCleanResult(3);
                    return;
                }
                // Only plain files directly inside logDir are deleted, while subdirectories stay.
                // A failed delete is not checked, so 0 is still reported.
                for (File f : file.listFiles()) {
                    if (f.isFile() && f.exists()) {
                        f.delete();
                    }
                }
                notifyCleanResult(0);
            }
        }).start();
    }

    private native String getUrl(int networkType, String uploadHost, int logBackupServerType);

    /**
     * Returns 0 on success or a code shared with uploadLogs: 3 for an empty or non-directory
     * logDir, 4 when the directory lists no entries, and 5 on any IOException.
     */
    private int zipLogs(File logFile) {
        if (TextUtils.isEmpty(logDir)) return 3;
        File dir = new File(logDir);
        if (!dir.isDirectory())
            return 3;
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0)
            return 4;
        try {
            ZipOutputStream zipOutputStream = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(logFile)));
            // Each file is copied in 256-byte chunks under its bare file name, so the zip is flat
            // and skips subdirectories.
            byte[] buf = new byte[256];
            for (File f : files) {
                if (f.isDirectory()) continue;
                String canonicalPath = logDir + f.getName();
                FileInputStream fis = new FileInputStream(canonicalPath);
                BufferedInputStream origin = new BufferedInputStream(fis, 256);
                ZipEntry zipEntry = new ZipEntry(
                            canonicalPath.substring(canonicalPath.lastIndexOf("/") + 1));
                zipOutputStream.putNextEntry(zipEntry);

                int read;
                while ((read = origin.read(buf, 0, 256)) != -1)
                    zipOutputStream.write(buf, 0, read);

                origin.close();
            }
            zipOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return 5;
        }
        return 0;
    }

    /**
     * The callback may be null, and results arrive on the worker thread, not on the caller's
     * thread.
     */
    private void notifyUploadResult(int result) {
        if (callback != null) callback.onUploadResult(result);
    }

    private void notifyCleanResult(int result) {
        if (callback != null) callback.onCleanResult(result);
    }

    public interface LogListener {
        void onLog(String content);
    }
}
