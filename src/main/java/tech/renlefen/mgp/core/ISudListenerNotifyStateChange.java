package tech.renlefen.mgp.core;

/**
 * The outcome of a state change that the app sent to a game.
 */
public interface ISudListenerNotifyStateChange {

    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
