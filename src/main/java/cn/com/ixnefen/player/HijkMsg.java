/*
 * Holds integer codes for player event messages; the private constructor keeps the class a holder
 * of constants only.
 */
package cn.com.ixnefen.player;

public class HijkMsg {
    private HijkMsg() {
    }

    // 互动广告事件
    public static final int PZSP_MSG_INTERACT_ADV = 100002;
    // 画面切换事件
    public static final int PZSP_MSG_VIEW_SWITCHED = 100003;
    // 录制结束事件
    public static final int PZSP_MSG_RECORD_END = 100004;

    // 已读取流量
    public static final int FFP_MSG_FLOW_BYTES_READ = 110007;
}
