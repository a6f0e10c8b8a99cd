package tech.renlefen.mgp.wrapper.tx.core;

import android.view.View;

/**
 * Audio engine operations the wrapper calls. Results and events come back through the listener
 * passed to setEventListener. joinRoom both creates and logs into the room, while leaveRoom and
 * destroy are separate calls.
 */
public interface ISudAudioEngine {

    /**
     * 设置腾讯音频间消息事件监听器
     *
     * @param listener
     */
    void setEventListener(TencentEventListener listener);

    /**
     * 拉取指定的视频流数据
     *
     * @param streamId   拉的流 ID
     * @param playerView 用于拉流的预览视图
     */
    void startPlayingStream(String streamId, View playerView);

    /**
     * 停止特定流的视频数据拉流
     *
     * @param streamId 停止拉的流 ID
     */
    void stopPlayingStream(String streamId);


    /**
     * 发送广播消息的结果回调 {@link ISudAudioEngine#sendCommand(String, SendCommandListener)}
     */
    interface SendCommandListener {
        /**
         * @param errCode 错误码
         */
        void onResult(int errCode);
    }

    /**
     * 调用 APP 的音频引擎发送广播消息
     *
     * @param command  广播内容
     * @param listener 发送结果的回调实现
     */
    void sendCommand(String command, SendCommandListener listener);

    /**
     * 使用系统播放音频
     *
     * @param useSpeaker 是否使用系统播放音频，false则会使用听筒播放
     */
    void setAudioRouteToSpeaker(boolean useSpeaker);

    /**
     * 采集回调 PCM 数据
     */
    void startPCMCapture();

    /**
     * 停止采集 PCM 数据
     */
    void stopPCMCapture();

    /**
     * 上行开始音频音频数据
     */
    void startPublishStream();

    /**
     * 上行停止音频音频数据
     */
    void stopPublishStream();

    /**
     * 拉取音频数据
     */
    void startSubscribingStream();

    /**
     * 停止拉音频数据
     */
    void stopSubscribingStream();

    /**
     * 创建音频房间并登录
     */
    void joinRoom();

    /**
     * 销毁音频引擎
     */
    void destroy();

    /**
     * 退出音频房间
     */
    void leaveRoom();
}
