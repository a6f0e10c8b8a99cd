package com.ixnenex.karagame.common.widget

import androidx.fragment.app.FragmentActivity
import com.ixnenex.karagame.business.entity.ImageInfo

/** Shows a picture (a player's avatar) full screen, where it can be saved. */
object ImageViewer {
    fun show(image: ImageInfo, activity: FragmentActivity) {
        AvatarDialogFragment().setImageInfo(image).show(activity.supportFragmentManager, "avatar")
    }
}
