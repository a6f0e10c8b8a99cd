// Stand-in for the short name that the files give Glide's Priority (Glide 4.16 is served):
// its constants under their names.
package com.bumptech.glide

object i_2 {
    @JvmField
    val NORMAL: Priority = Priority.NORMAL
}
