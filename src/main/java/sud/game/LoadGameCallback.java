/*
 * Listens for the result of the load-game notification that UnityViewCallback sends once the Unity
 * game object is ready. It only logs: success goes to both loggers, and failure goes to the SDK
 * logger alone with its message but not its code.
 */
package sud.game;

import logging.AppLogger;

import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.logger.SudLogger;

public class LoadGameCallback implements ISudListenerNotifyStateChange {
    public LoadGameCallback(SudUnityGame sudUnityGame){}

    @Override
    public void onSuccess(String dataJson) {
        AppLogger.log("UnityRealSudFSTAPPImpl", "notifyLoadGame onSuccess dataJson" + dataJson);
        SudLogger.d(SudUnityGame.TAG, "notifyLoadGame onSuccess dataJson" + dataJson);
    }

    @Override
    public void onFailure(int retCode, String retMsg) {
        SudLogger.e(SudUnityGame.TAG, "notifyLoadGame onFailure retMsg" + retMsg);
    }
}
