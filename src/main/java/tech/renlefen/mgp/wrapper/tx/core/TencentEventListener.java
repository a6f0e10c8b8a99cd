package tech.renlefen.mgp.wrapper.tx.core;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 音频事件回调
 */
public interface TencentEventListener {

    /**
     * 音频房间状态回调
     *
     * @param state    音频房间状态
     * @param errCode  错误码
     * @param roomInfo 房间信息
     */
    default void onRoomStateUpdate(AudioRoomState state, int errCode, JSONObject roomInfo) {
    }

    /**
     * 移除播放流事件回调
     *
     * @param streamId 移除播放流事件的流 ID
     */
    default void onPlayingStreamingDelete(String streamId) {
    }

    /**
     * 接收广播消息到来的回调
     *
     * @param senderId 广播消息的发送者 ID
     * @param command  广播的内容
     */
    default void onRecvCommand(String senderId, String command) {
    }

    /**
     * 本地麦位的音量变化回调
     *
     * @param micIndex 麦位Index
     * @param value    音量变化 value 值
     */
    default void onCapturedSoundLevelUpdate(String micIndex, float value) {
    }

    /**
     * 新增播放流事件回调
     *
     * @param streamId 新增播放流事件的流 ID
     */
    default void onPlayingStreamingAdd(String streamId) {
    }

    /**
     * 房间内流更新回调
     *
     * @param roomId        音频房间 ID
     * @param updateType    流更新类型（新增/减少）
     * @param streamList    流信息列表
     * @param extraInfoDict 流的额外补充信息
     */
    default void onRoomStreamUpdate(String roomId, AudioEngineUpdateType updateType, List<AudioStream> streamList, JSONObject extraInfoDict) {
    }

    /**
     * 跨房间消息回调
     *
     * @param roomID     音频房间 ID
     * @param senderID   发送者 ID
     * @param jsonString json 格式字符串
     */
    default void onRecvXRoomCommand(String roomID, String senderID, String jsonString) {
    }

    /**
     * 收到所有远端的音量变化回调，映射关系 key：流 ID，value：音量
     *
     * @param streamIDSoundLevels map
     */
    default void onRemoteSoundLevelUpdate(HashMap<String, Float> streamIDSoundLevels) {
    }

    /**
     * 采集回调 PCM 数据
     */
    default void onCapturedPCMData(AudioPCMData data) {
    }
}
