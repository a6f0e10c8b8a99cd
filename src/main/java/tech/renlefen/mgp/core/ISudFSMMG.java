package tech.renlefen.mgp.core;

/**
 * The game's calls to the app: its lifecycle, loading progress and log lines, and the state
 * requests that the app answers through the handle.
 */
public interface ISudFSMMG {

    void onGameStarted();

    void onGameDestroyed();

    void onGameLoadingProgress(int progress, int currentSize, int totalSize);

    void onGameLog(String message);

    void onExpireCode(ISudFSMStateHandle handle, String newCode);

    void onGetGameCfg(ISudFSMStateHandle handle, String data);

    void onGetGameViewInfo(ISudFSMStateHandle handle, String data);

    void onGameStateChange(ISudFSMStateHandle handle, String stateCode, String data);

    void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String stateCode, String data);
}
