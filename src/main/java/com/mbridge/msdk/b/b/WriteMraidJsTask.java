/*
 * Runnable that saves a JavaScript string to mraid_js.txt in the directory resolved for
 * MBRIDGE_OTHER, replacing any earlier copy; any exception is logged instead of thrown.
 */
package com.mbridge.msdk.b.b;

import com.mbridge.msdk.foundation.same.b.ConversationDao;
import com.mbridge.msdk.foundation.same.b.DescUiState;
import com.mbridge.msdk.foundation.tools.ConfigManager;
import com.mbridge.msdk.foundation.tools.LogUtil;

import java.io.File;

final class WriteMraidJsTask implements Runnable {
    private final MraidJsController controller;
    private final String jsContent;

    WriteMraidJsTask(MraidJsController mraidJsController, String str) {
        this.controller = mraidJsController;
        this.jsContent = str;
    }

    @Override
    public final void run() {
        try {
            String dirPath = ConversationDao.getDirPath(DescUiState.MBRIDGE_OTHER);
            File file = new File(dirPath, "mraid_js.txt");
            // Removes the previous copy before the new content is written.
            if (file.exists()) {
                file.delete();
            }
            // getBytes() encodes with the platform default charset; a null jsContent throws here
            // and ends in the catch below.
            ConfigManager.writeBytes(this.jsContent.getBytes(), file);
        } catch (Exception e) {
            LogUtil.log("MraidJSController", e.getMessage());
        }
    }
}
