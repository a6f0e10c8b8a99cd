// Stands in for the VAP player's com.tencent.qgame.animplayer.mix.Resource: one image or text
// source of a VAP animation, named by the tag of its "src" entry in the config.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(val id: String, val type: String, val tag: String) {
    var bitmap: Bitmap? = null
    var text: String? = null
}
