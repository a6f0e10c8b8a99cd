package tech.renlefen.mgp.core;

/**
 * The reply to one state request from a game: success or failure, each with its JSON data.
 */
public interface ISudFSMStateHandle {

    void success(String dataJson);

    void failure(String dataJson);
}
