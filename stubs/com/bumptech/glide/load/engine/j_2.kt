// Stand-in for the short name that the files give Glide's DiskCacheStrategy (Glide 4.16 is served):
// its constants under their short names.
package com.bumptech.glide.load.engine

object j_2 {
    @JvmField
    val d: DiskCacheStrategy = DiskCacheStrategy.RESOURCE
}
