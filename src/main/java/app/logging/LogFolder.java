/*
 * Returns the log folder path from StoragePaths after passing it to
 * FileUtils.checkAndCreateFolder.
 */
package app.logging;

import com.telmezo.android.renvolix.common.storage.StoragePaths;
import com.telmezo.basic.utils.FileUtils;

public class LogFolder {

    public static String getLogFolder() {
        String folderPath = StoragePaths.getPokePlayerLogPath();
        FileUtils.checkAndCreateFolder(folderPath);
        return folderPath;
    }
}
