package tech.renlefen.mgp.wrapper.tx.core;

/**
 * 音频流信息
 */
public class AudioStream {
    /**
     * 用户 ID
     */
    public String userID;
    /**
     * 流 id
     */
    public String streamID;
    /**
     * 流额外信息
     */
    public String extraInfo;
}
