// Stand-in for the picture selector library's MIME-type helper under its short name: b() is the image type of the
// app's own picker, as the avatar camera and gallery ask for it.
package com.luck.picture.lib.config

import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType

object a {
    @JvmStatic
    fun b(): Int = PictureMimeType.ofImage()
}
