// Stands in for the VAP player's com.tencent.qgame.animplayer.inter.IFetchResource: the caller
// supplies the images and texts that an animation's sources ask for.
package com.tencent.qgame.animplayer.inter

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.Resource

interface IFetchResource {
    fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit)

    fun fetchText(resource: Resource, result: (String?) -> Unit)

    fun releaseResource(resources: List<Resource>)
}
