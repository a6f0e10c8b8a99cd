/*
 * Copies to a file the logcat lines that contain this process's id, using a background thread that
 * runs logcat. Callers use one shared instance. start(folder, prefix) stops any running writer and
 * makes sure the folder exists, throwing IllegalArgumentException if the path is not a directory.
 * It then launches a LogcatWriter, which reads the logcat output line by line and appends matching
 * lines to prefix.txt. stop(), or the end of logcat output, destroys the process, closes both
 * streams and clears the logcat buffer.
 */
package app.logging;

import com.telmezo.android.renvolix.common.log.DebugLog;

import logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records the logcat lines of this process into a file.
 */
public class LogcatRecorder {

    private static final String TAG = "LogcatFileManager";
    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    private static LogcatRecorder instance = null;
    /**
     * Set by ensureFolder and always ends with "/"; startWriter passes this value, not its
     * argument, to the writer.
     */
    private static String folderPath = null;
    private LogcatWriter writer = null;
    private SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.ms");
    /**
     * Its decimal text is the substring each logcat line must contain to be written.
     */
    private int pid = android.os.Process.myPid();

    private LogcatRecorder() {}

    /**
     * Runs "logcat -c" to empty the logcat buffer; any failure to launch it is ignored.
     */
    private static void clearLogcat() {
        try {
            Runtime.getRuntime().exec("logcat -c");
        } catch (Exception e) {
            // Ignore
        }
    }

    public static LogcatRecorder getInstance() {
        if (instance == null) {
            instance = new LogcatRecorder();
        }
        return instance;
    }

    private void ensureFolder(String newFolderPath) {
        File folder = new File(newFolderPath);
        if (!folder.exists()) {
            // mkdirs also returns false when the folder appears meanwhile, so the second exists
            // check logs a failure only if the folder is still absent.
            if (folder.mkdirs()) {
                DebugLog.logMessage(Logger2.forTag(TAG), "folder.mkdirs success,folderPath:  " + newFolderPath);
            } else if (!folder.exists()) {
                DebugLog.logMessage(Logger2.forTag(TAG), "folder.mkdirs failed");
            }
        }

        if (!folder.isDirectory()) {
            throw new IllegalArgumentException("The logcat folder path is not a directory: " + newFolderPath);
        }

        folderPath = newFolderPath;

        if (!folderPath.endsWith("/")) {
            folderPath += "/";
        }
        DebugLog.logMessage(Logger2.forTag(TAG), folderPath);
    }

    /**
     * Thread that owns the logcat process, its reader and the output file; all three are released
     * together by releaseResources.
     */
    private class LogcatWriter extends Thread {

        private volatile boolean running = true;
        private String command = null;
        private String filter = null;
        private Process process;
        private volatile BufferedReader reader = null;
        private volatile FileOutputStream output = null;

        public LogcatWriter(String filter, String folderPath, String fileNamePrefix) {
            this.filter = filter;

            fileNameFormat.format(new Date());
            logTimeFormat.format(new Date());
            // Opened in append mode, so restarting with the same prefix adds to the same file; if
            // opening fails, output stays null and run writes nothing.
            File uniqueFile = new File(folderPath, fileNamePrefix + ".txt");
            try {
                output = new FileOutputStream(uniqueFile, true);
            } catch (FileNotFoundException ignored) {

            }

            // Uses time-stamped format, debug level for two tags, and silences every other tag
            // with *:S.
            command = "logcat -v time PokeMedia:D poke_player_java:D *:S";
        }

        /**
         * Runs from both stopRecording and the finally block of run; the null checks make the
         * second call skip closed resources, though the logcat buffer is cleared again.
         */
        private void releaseResources() {

            if (process != null) {
                process.destroy();
                process = null;
            }

            if (reader != null) {
                try {
                    reader.close();
                    reader = null;
                } catch (Exception ignored) {
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
                output = null;
            }

            LogcatRecorder.clearLogcat();
        }

        public void stopRecording() {
            // Cleared before the resources are released so the loop exits instead of retrying
            // after the reader closes under it.
            running = false;
            releaseResources();
            interrupt();
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()),
                        1024);

                String line;
                // readLine blocks until logcat prints, so running is checked again right after
                // each line returns.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }

                    if (line.length() == 0) {
                        continue;
                    }

                    // only lines that contain the filter (the process id) are written
                    if (output != null && line.contains(filter)) {
                        String logLine = line + "\n";
                        output.write(logLine.getBytes());
                    }
                }

            } catch (Exception ignored) {

            } finally {
                // Runs whether the loop ends by stopRecording, end of output or an exception, so
                // the process and file are always released.
                releaseResources();
            }
        }
    }

    private boolean startWriter(String folderPath, String fileNamePrefix) {
        boolean result = true;
        // Does nothing if a writer already exists; start clears it first through stopWriter.
        if (writer == null) {
            ensureFolder(folderPath);

            writer = new LogcatWriter(String.valueOf(pid), LogcatRecorder.folderPath, fileNamePrefix);
            try {
                // An IllegalThreadStateException keeps the writer, while any other failure drops
                // it and makes the result false.
                writer.start();
            } catch (IllegalThreadStateException ignored) {

            } catch (Exception ignored) {
                writer = null;
                result = false;
            }
        }
        return result;
    }

    private void stopWriter() {
        if (writer != null) {
            try {
                writer.stopRecording();
            } catch (Exception ignored) {
            } finally {
                // Reset even if stopRecording throws, so a later start can create a new writer.
                writer = null;
            }
        }

        DebugLog.logMessage(Logger2.forTag(TAG), "Log stop recode");
    }

    public void start(String folderPath, String fileNamePrefix) {
        // Stopping first lets a second start switch to a new folder or file prefix.
        stopWriter();

        ensureFolder(folderPath);
        startWriter(folderPath, fileNamePrefix);
    }

    public void stop() {
        stopWriter();
    }


}
