/*
 * Puts a loaded drawable into the finish screen's root background view; a failed load leaves that
 * view unchanged.
 */
package com.telmezo.android.renvolix.liveroom

import android.graphics.drawable.Drawable
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomFinishBinding
import image.ResourceListener

class BgImageCallback(private val binding: FragmentLiveRoomFinishBinding) : ResourceListener<Drawable> {

    override fun onResourceReady(resource: Drawable) {
        binding.ivRootBg?.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
