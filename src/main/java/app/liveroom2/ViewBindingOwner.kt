package app.liveroom2

import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding

/**
 * 提供View Binding的类接口
 */
interface ViewBindingOwner {

    /**
     * 当 view 已经绑定成功后的回调点，可以该回调作入口加一些view的简单操作。
     */
    fun onViewBound(viewBinding: FragmentLiveRoomBinding) = Unit
}
