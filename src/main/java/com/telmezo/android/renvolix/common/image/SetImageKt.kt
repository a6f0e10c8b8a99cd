package com.telmezo.android.renvolix.common.image

import com.facebook.drawee.view.SimpleDraweeView
import com.telmezo.android.renvolix.data.bean.ImageInfo

/** Shows the image's first usable url in a Fresco view; no url clears it. */
fun setImage(view: SimpleDraweeView, info: ImageInfo?) {
    view.setImageURI(info?.getFirstValidUrl())
}
