package ui.state;

/**
 * Two resting states and two in-progress states, one for each direction of travel.
 */
public enum PanelState {
    Open,//完全展开
    Close,//完全关闭
    Opening,//正在展开
    Closing//正在关闭
}
