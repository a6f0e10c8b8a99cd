package fileutils;

import java.io.File;

/** File helpers of the video encoder and muxer. */
public class FileUtils2 {
    /**
     * Makes an output path ready for a new file: its folder is created when missing and a file
     * left there by an earlier run is removed.
     */
    public static void prepareFile(String path) {
        if (path == null || path.isEmpty()) return;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
