/*
 * Runnable that saves a JavaScript string to web_check_env_js_file.txt in the MBRIDGE_OTHER
 * directory, replacing any earlier copy; failures are logged under the WebCheckEnvController tag
 * instead of propagating.
 */
package com.mbridge.msdk.b.b;

import com.mbridge.msdk.foundation.same.b.ConversationDao;
import com.mbridge.msdk.foundation.same.b.DescUiState;
import com.mbridge.msdk.foundation.tools.ConfigManager;
import com.mbridge.msdk.foundation.tools.LogUtil;

import java.io.File;

final class WriteWebCheckEnvJsTask implements Runnable {
    private final WebCheckEnvController controller;
    private final String jsContent;

    WriteWebCheckEnvJsTask(WebCheckEnvController webCheckEnvController, String str) {
        this.controller = webCheckEnvController;
        this.jsContent = str;
    }

    @Override
    public final void run() {
        try {
            String dirPath = ConversationDao.getDirPath(DescUiState.MBRIDGE_OTHER);
            File file = new File(dirPath, "web_check_env_js_file.txt");
            // Removes the previous copy before the new content is written.
            if (file.exists()) {
                file.delete();
            }
            // Content is encoded with the platform default charset; a null jsContent fails here
            // and is only logged.
            ConfigManager.writeBytes(this.jsContent.getBytes(), file);
        } catch (Exception e) {
            LogUtil.log(WebCheckEnvController.TAG, e.getMessage());
        }
    }
}
