/*
 * Glide CustomTarget that forwards results to a ResourceListener. A ready resource goes to
 * onResourceReady, while failures and clears both go to onLoadFailed, so a listener cannot tell a
 * cleared load from a failed one. onDestroy drops the listener, after which every callback goes
 * nowhere. The companion builds targets and turns missing or non-positive sizes into
 * Int.MIN_VALUE.
 */
package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.telmezo.android.renvolix.common.log.DebugLog
import com.bumptech.glide.request.transition.Transition

class ListenerTarget<T>(
    private var listener: ResourceListener<T>?,
    width: Int,
    height: Int,
) : CustomTarget<T>(width, height) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        listener?.onLoadFailed(errorDrawable)
    }

    /**
     * T & Any makes the resource non-null even when T itself is nullable.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        listener?.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        listener?.onLoadFailed(placeholder)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
    }

    private fun clearListener() {
        listener = null
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.logDebug("-----> onDestroy $listener")
        clearListener()
    }

    companion object FACTORY {
        /** A target that loads at the original size. */
        fun <T> createDefault(listener: ResourceListener<T>?): ListenerTarget<T> = create(listener)

        // 非正数或为空的尺寸按原始尺寸加载
        fun <T> create(
            listener: ResourceListener<T>?,
            width: Int? = Int.MIN_VALUE,
            height: Int? = Int.MIN_VALUE,
        ): ListenerTarget<T> {
            // For example, create(l, 0, 300) gives a target sized Int.MIN_VALUE by 300.
            return ListenerTarget(
                listener,
                if (width != null && width > 0) width else Int.MIN_VALUE,
                if (height != null && height > 0) height else Int.MIN_VALUE,
            )
        }
    }
}
