/*
 * Feeds a banner with avatar images: each page is a bare ImageView that fills its parent with
 * centre crop, and binding loads one ImageInfo into it with an avatar placeholder.
 */
package com.telmezo.android.renvolix.section.discover.immersive.reco

import android.view.ViewGroup
import android.widget.ImageView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.karabanner.adapter.BannerAdapter
import image.loadStaticImage

class ImmsersvieUserLoopAvatarAdapter(val mDatas: List<ImageInfo>) :
    BannerAdapter<ImageInfo, ImmsersiveUserLoopAvatarHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImmsersiveUserLoopAvatarHolder {
        // parent!! throws if the banner passes a null parent.
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return ImmsersiveUserLoopAvatarHolder(imageView)
    }

    override fun onBindView(
        holder: ImmsersiveUserLoopAvatarHolder?,
        data: ImageInfo?,
        position: Int,
        size: Int
    ) {
        // A null holder skips binding. The cast relies on onCreateHolder having built every view
        // as an ImageView, and a null data is passed straight on to loadStaticImage.
        holder?.view?.apply {
            (this as ImageView).loadStaticImage(data, placeholder = R.drawable.avatar_placeholder)
        }
    }
}
