/*
 * Receives the result of the destroy-game notification that SudUnityGame.destroyMG sends. Success
 * payloads are logged at debug level and failures at error level, each to both the SDK logger and
 * the app logger, and nothing else is done with them.
 */
package sud.game;

import logging.AppLogger;

import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.logger.SudLogger;

public class DestroyGameCallback implements ISudListenerNotifyStateChange {
    public DestroyGameCallback(SudUnityGame sudUnityGame){

    }

    @Override
    public void onSuccess(String dataJson) {
        SudLogger.d(SudUnityGame.TAG, "notifyDestroyGame success dataJson = " + dataJson);
        AppLogger.log("UnityRealSudFSTAPPImpl", "notifyDestroyGame success dataJson = " + dataJson);
    }

    @Override
    public void onFailure(int retCode, String retMsg) {
        SudLogger.e(SudUnityGame.TAG, "notifyDestroyGame fail retCode = " + retCode + " retMsg = " + retMsg);
        AppLogger.log("UnityRealSudFSTAPPImpl", "notifyDestroyGame fail retCode = " + retCode + " retMsg = " + retMsg);
    }
}
