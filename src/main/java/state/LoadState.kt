package state

/**
 * Reordering these constants changes their ordinal values and sorted order.
 */
enum class LoadState {
    //加载完成
    Complete,
    //正在加载
    Loading,
    Fail,
    End;
}
