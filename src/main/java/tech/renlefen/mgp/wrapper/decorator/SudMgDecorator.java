/*
 * Relays events from the game engine to one app listener. Player and game state callbacks carry a
 * state code and a JSON payload. The code picks a SudMgState type, SudJsonUtils parses the payload
 * into it, and some codes also feed the parsed value into a SudCache. Each state code, matched or
 * not, ends with either the listener call or HandleUtils.handleSuccess on the handle. The query
 * methods near the end read back from that same cache, so their answers reflect the events
 * received so far.
 */
package tech.renlefen.mgp.wrapper.decorator;

import android.util.Log;

import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.wrapper.state.SudMgState;
import tech.renlefen.mgp.wrapper.utils.HandleUtils;
import tech.renlefen.mgp.wrapper.utils.SudJsonUtils;

/**
 * One instance owns one cache for its whole life, while the listener field may be replaced or left
 * null; each dispatch checks it before use.
 */
public class SudMgDecorator implements ISudFSMMG {
    /**
     * Stays null until setMgListener is called. While it is null, state callbacks go to
     * HandleUtils.handleSuccess instead of being forwarded.
     */
    private SudFSMMGListener mgListener;

    /**
     * Final and created with the decorator, so it exists before any callback arrives. Events write
     * to it and the query methods read from it.
     */
    private final SudCache mgCache = new SudCache();
    private int positionCallCount = 0;

    /**
     * Hands teardown to the cache only; the listener reference is left as it was.
     */
    public void destroyMG() {
        mgCache.destroyMG();
    }

    // ==================================== 游戏核心接口 ====================================
    @Override
    public void onGameStarted() {
        // Lifecycle callbacks carry no handle, so with no listener set they are simply not
        // delivered anywhere.
        if (mgListener != null) mgListener.onGameStarted();
    }

    @Override
    public void onGameDestroyed() {
        if (mgListener != null) mgListener.onGameDestroyed();
    }

    @Override
    public void onGameLoadingProgress(int progress, int currentSize, int totalSize) {
        // Progress and sizes are passed on unchanged, with no range checks or scaling.
        if (mgListener != null) mgListener.onGameLoadingProgress(progress, currentSize, totalSize);
    }

    @Override
    public void onGameLog(String message) {
        if (mgListener != null) mgListener.onGameLog(message);
    }

    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String newCode) {
        // Callbacks that carry a handle but sit outside the two state switches are forwarded as
        // they are. With no listener, this method does nothing with the handle.
        if (mgListener != null) mgListener.onExpireCode(handle, newCode);
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String data) {
        if (mgListener != null) mgListener.onGetGameCfg(handle, data);
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String data) {
        if (mgListener != null) mgListener.onGetGameViewInfo(handle, data);
    }

    @Override
    public void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String stateCode, String data) {
        // Logs the user and state code for every player event, before any parsing or dispatch.
        Log.d("===> onPlayerStateChange: ", "userId:" + userId + " state:" + stateCode);
        // The field is read once, so the null check and the call in each case use the same
        // listener, even if setMgListener replaces it during the dispatch.
        SudFSMMGListener listener = mgListener;
        // This is a switch on a String, so a null stateCode throws NullPointerException here
        // before any case runs.
        switch (stateCode) {
            case "mg_common_player_online":
                // Each case parses the payload into its own SudMgState type before deciding where
                // it goes, so parsing happens even when no listener is set.
                SudMgState.MGCommonPlayerOnline onlineData = SudJsonUtils.fromJson(data, SudMgState.MGCommonPlayerOnline.class);
                if (listener != null) listener.onPlayerOnline(handle, userId, onlineData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_player_change_seat":
                SudMgState.MGCommonPlayerChangeSeat changeSeatData = SudJsonUtils.fromJson(data, SudMgState.MGCommonPlayerChangeSeat.class);
                if (listener != null) listener.onPlayerChangeSeat(handle, userId, changeSeatData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_player_in":
                SudMgState.PlayerIn playerInData = SudJsonUtils.fromJson(data, SudMgState.PlayerIn.class);
                // The cache is updated before the listener runs. A listener that calls playerIsIn
                // on this decorator during the callback therefore reads the cache after this
                // event. For example, with no listener set, a player_in for user u1 is stored
                // first, then the handle is passed to handleSuccess.
                mgCache.onPlayerIn(userId, playerInData);
                if (listener != null) listener.onPlayerIn(handle, userId, playerInData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_player_ready":
                SudMgState.PlayerReady readyData = SudJsonUtils.fromJson(data, SudMgState.PlayerReady.class);
                mgCache.onPlayerReady(userId, readyData);
                if (listener != null) listener.onPlayerReady(handle, userId, readyData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_player_playing":
                SudMgState.PlayerPlayState playerPlayState = SudJsonUtils.fromJson(data, SudMgState.PlayerPlayState.class);
                // The playing state is cached before forwarding, which keeps playerIsPlaying in
                // step with the callback the listener receives.
                mgCache.onPlayerPlayState(userId, playerPlayState);
                if (listener != null) listener.onPlayerPlayingStateChange(handle, userId, playerPlayState);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_player_captain":
                SudMgState.MGCommonPlayerCaptain captainData = SudJsonUtils.fromJson(data, SudMgState.MGCommonPlayerCaptain.class);
                // Captain changes feed the cache that getCaptainUserId and playerIsCaption read
                // from.
                mgCache.onPlayerCaptain(userId, captainData);
                if (listener != null) listener.onPlayerCaptain(handle, userId, captainData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_self_click_game_player_icon":
                SudMgState.ClickGamePlayerIcon clickIconData = SudJsonUtils.fromJson(data, SudMgState.ClickGamePlayerIcon.class);
                // Icon clicks, selection, death, countdown and painting events are forwarded only;
                // the cache is never touched for them.
                if (listener != null) listener.onClickPlayerIcon(handle, userId, clickIconData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_self_select_status":
                SudMgState.MGCommonSelfSelectStatus selfSelectStatusData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfSelectStatus.class);
                if (listener != null) listener.onSelfSelectStatus(handle, userId, selfSelectStatusData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_self_die_status":
                SudMgState.MGCommonSelfDieStatus selfDieStatusData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfDieStatus.class);
                if (listener != null) listener.onSelfDieStatus(handle, userId, selfDieStatusData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_self_turn_status":
                SudMgState.SelfTurnStatus selfTurnStatusData = SudJsonUtils.fromJson(data, SudMgState.SelfTurnStatus.class);
                // Only a turn start moves the cached current turn user. The uid comes from the
                // payload, not from the userId argument. A status with isTurn false leaves the
                // cache as it was.
                if (selfTurnStatusData.isTurn) mgCache.updateCurrentTurnUser(selfTurnStatusData.uid);
                // Unlike the other player cases, the listener gets no userId here, only the parsed
                // status.
                if (listener != null) listener.onPlayerTurnStatus(handle, selfTurnStatusData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_common_game_countdown_time":
                SudMgState.MGCommonGameCountdownTime countdownTimeData = SudJsonUtils.fromJson(data, SudMgState.MGCommonGameCountdownTime.class);
                if (listener != null) listener.onGameCountdownTime(handle, userId, countdownTimeData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_dg_painting":
                SudMgState.MGDGPainting paintingData = SudJsonUtils.fromJson(data, SudMgState.MGDGPainting.class);
                if (listener != null) listener.onPlayerMGDGPainting(handle, userId, paintingData);
                else HandleUtils.handleSuccess(handle);
                break;
            case "mg_dg_selecting":
                SudMgState.MGDGSelecting selectingData = SudJsonUtils.fromJson(data, SudMgState.MGDGSelecting.class);
                if (listener != null) listener.onPlayerMGDGSelecting(handle, userId, selectingData);
                else HandleUtils.handleSuccess(handle);
                break;
            default: // 未被上面处理的状态回调，需要业务方做应答处理，不允许丢包
                HandleUtils.handleSuccess(handle);
                break;
        }
    }

    /**
     * 游戏状态、事件通知
     */
    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String stateCode, String data) {
        // Same single read of the listener as in onPlayerStateChange, for the same reason.
        SudFSMMGListener listener = mgListener;
        switch (stateCode) {
            // === 游戏开启/进度/结算 相关 ===
            case "mg_common_game_state": {
                SudMgState.GameState gameStateData = SudJsonUtils.fromJson(data, SudMgState.GameState.class);
                // Cached before the listener sees it, so a getGameState call made during the
                // callback reads the cache after this event.
                mgCache.onGameStateChange(gameStateData);
                if (listener != null) listener.onGameStateChange(handle, gameStateData);
                else HandleUtils.handleSuccess(handle);
                break;
            }
            case "mg_common_game_settle": {
                // Settlement is forwarded only; no cached state changes here.
                SudMgState.MGCommonGameSettle gameSettleData = SudJsonUtils.fromJson(data, SudMgState.MGCommonGameSettle.class);
                if (listener != null) listener.onGameSettle(handle, gameSettleData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_game_network_state": {
                SudMgState.MGCommonGameNetworkState networkStateData = SudJsonUtils.fromJson(data, SudMgState.MGCommonGameNetworkState.class);
                if (listener != null) listener.onNetworkStateChange(handle, networkStateData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            // === 麦克风/音效 状态 ===
            case "mg_common_self_microphone": {
                SudMgState.MGCommonSelfMicrophone microphoneData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfMicrophone.class);
                // Microphone, headphone, speech recognition and network events are parsed and
                // forwarded without touching the cache.
                if (listener != null) listener.onMicStateChange(handle, microphoneData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_self_headphone": {
                SudMgState.MGCommonSelfHeadphone headphoneData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfHeadphone.class);
                if (listener != null) listener.onGameMGCommonSelfHeadphone(handle, headphoneData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            // === 语音识别（ASR）相关 ===
            case "mg_common_game_asr": {
                SudMgState.MGCommonGameASR asrData = SudJsonUtils.fromJson(data, SudMgState.MGCommonGameASR.class);
                if (listener != null) listener.onGameMGCommonGameASR(handle, asrData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            // === 消息与交互 ===
            case "mg_common_public_message":
                SudMgState.PublicMessage publicMessageData = SudJsonUtils.fromJson(data, SudMgState.PublicMessage.class);
                if (listener != null) listener.onGamePublicMsg(handle, publicMessageData);
                else HandleUtils.handleSuccess(handle);
                break;

            case "mg_common_self_click_good":
                // Good and poop clicks pass the raw JSON text unparsed, so the listener must parse
                // it itself.
                if (listener != null) listener.onGameMGCommonSelfClickGood(handle, data);
                else HandleUtils.handleSuccess(handle);
                break;

            case "mg_common_self_click_poop":
                if (listener != null) listener.onGameMGCommonSelfClickPoop(handle, data);
                else HandleUtils.handleSuccess(handle);
                break;

            case "mg_common_app_common_self_x_resp": {
                SudMgState.MGCommonAPPCommonSelfXResp selfXRespData = SudJsonUtils.fromJson(data, SudMgState.MGCommonAPPCommonSelfXResp.class);
                if (listener != null) listener.onGameMGCommonAPPCommonSelfXResp(handle, selfXRespData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_self_click_start_btn": {
                SudMgState.MGCommonSelfClickStartBtn clickStartData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfClickStartBtn.class);
                if (listener != null) listener.onClickStartBtn(handle, clickStartData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_self_click_join_btn": {
                SudMgState.MGCommonSelfClickJoinBtn clickJoinData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfClickJoinBtn.class);
                if (listener != null) listener.onClickJoinBtn(handle, clickJoinData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_self_click_cancel_join_btn": {
                SudMgState.MGCommonSelfClickCancelJoinBtn cancelJoinData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfClickCancelJoinBtn.class);
                if (listener != null) listener.onClickCancelJoinBtn(handle, cancelJoinData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_self_click_ready_btn": {
                SudMgState.MGCommonSelfClickReadyBtn clickReadyData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfClickReadyBtn.class);
                if (listener != null) listener.onClickReadyBtn(handle, clickReadyData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_self_click_cancel_ready_btn": {
                SudMgState.MGCommonSelfClickCancelReadyBtn clickCancelReadyData = SudJsonUtils.fromJson(data, SudMgState.MGCommonSelfClickCancelReadyBtn.class);
                if (listener != null) listener.onClickCancelReadyBtn(handle, clickCancelReadyData);
                else HandleUtils.handleSuccess(handle);
                break;
            }

            case "mg_common_key_word_to_hit":
                SudMgState.MGCommonKeyWordToHit keyWordData = SudJsonUtils.fromJson(data, SudMgState.MGCommonKeyWordToHit.class);
                // The keyword is cached first and then forwarded, following the same order as the
                // player cases.
                mgCache.onKeyWordToHit(keyWordData);
                if (listener != null) listener.onKeyWordToHit(handle, keyWordData);
                else HandleUtils.handleSuccess(handle);
                break;

            // === 位置信息 ===
            case "mg_common_game_player_icon_position":
                // Logs the full payload for each position event, which can be long.
                Log.d("===> onGameStateChange: ", stateCode + " " + data);
                // The cache key is "key_" plus the whole raw payload text. A null payload gives
                // key_null because string concatenation turns null into "null".
                String key = "key_" + data;
                // A hit reuses the object parsed the first time the same payload text arrived.
                SudMgState.GameIconPosition positionData = mgCache.postionCache.get(key);
                // Parsing happens only on a cache miss. A later event with exactly the same text
                // reuses that object. Text that differs only in spacing or field order builds a
                // different key and gets its own entry.
                if (positionData == null) {
                    positionData = SudJsonUtils.fromJson(data, SudMgState.GameIconPosition.class);
                    mgCache.postionCache.put(key, positionData);
                }
                // The cache receives the position on both the hit and the miss paths, and always
                // before the listener is called.
                mgCache.onPlayerPositionChange(positionData);
                if (listener != null) listener.onPlayerPositionChange(handle, positionData);
                else HandleUtils.handleSuccess(handle);
                break;

            default: // 未被上面处理的状态回调，需要业务方做应答处理，不允许丢包
                HandleUtils.handleSuccess(handle);
                break;
        }
    }

    /**
     * Sets the listener and the cache's game id together. Passing null as the listener sends every
     * later state event to handleSuccess.
     */
    public void setMgListener(SudFSMMGListener mgListener, String gameId) {
        this.mgListener = mgListener;
        mgCache.setGameId(gameId);
    }

    /**
     * Each query only delegates to the cache, so it sees whatever the state events above have
     * recorded and nothing else.
     */
    public boolean playerIsCaption(String userId) {
        return mgCache.playerIsCaption(userId);
    }

    public boolean playerIsIn(String userId) {
        return mgCache.playerIsIn(userId);
    }

    /**
     * The ready and playing answers come from mg_common_player_ready and mg_common_player_playing
     * events cached above.
     */
    public boolean playerIsReady(String userID) {
        return mgCache.playerIsReady(userID);
    }

    public boolean playerIsPlaying(String userID) {
        return mgCache.playerIsPlaying(userID);
    }

    /**
     * Fed by two events above: turn starts set the current user, and icon position events supply
     * the positions.
     */
    public SudMgState.GameIconPosition getCurrentTurnUserPosition() {
        return mgCache.getCurrentTurnUserPosition();
    }

    /**
     * Reflects the last mg_common_game_state payload passed to the cache.
     */
    public int getGameState() {
        return mgCache.getGameState();
    }

    public String getCaptainUserId() {
        return mgCache.getCaptainUserId();
    }

    /**
     * Returns the decorator's own cache object, not a copy. Callers therefore share the same state
     * this class writes to.
     */
    public SudCache getMgCache() {
        return mgCache;
    }
}
