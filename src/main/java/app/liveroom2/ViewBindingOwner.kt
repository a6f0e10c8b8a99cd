package app.liveroom2

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding

/**
 * 提供View Binding的类接口
 */
interface ViewBindingOwner {

    /**
     * 当 view 已经绑定成功后的回调点，可以该回调作入口加一些view的简单操作。
     */
    fun onViewBound(viewBinding: FragmentLiveRoomBinding) = Unit

    /*
     * The room's other callbacks to its view owners, each optional like onViewBound: binding the
     * view (bindView), the room's view model (bindViewModel / attachViewModel), the container the
     * owner's views go into, the page's resume and pause, and detaching and releasing at the end.
     */

    fun bindView(viewBinding: FragmentLiveRoomBinding) = onViewBound(viewBinding)

    fun bindBinding(viewBinding: FragmentLiveRoomBinding) = bindView(viewBinding)

    fun bindViewBinding(viewBinding: FragmentLiveRoomBinding) = bindView(viewBinding)

    fun bindLayout(viewBinding: FragmentLiveRoomBinding) = bindView(viewBinding)

    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) =
        attachViewModel(model, viewLifecycleOwner)

    fun attachViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) = Unit

    fun attachToContainer(viewGroup: ViewGroup) = Unit

    fun onResume() = Unit

    fun onPause() = Unit

    fun onDetach() = Unit

    fun release() = Unit
}
