package com.telmezo.basic.image.picturelib.selector.entity

import java.io.Serializable

/**
 * One picture or video picked from the device. path is the original file; cutPath and
 * compressPath are set when the picker cropped or compressed it, as isCut and isCompressed say.
 * uri is the content uri the picker read it through, pictureType its MIME type.
 */
class LocalMedia(
    var id: Long = 0,
    var path: String? = null,
    var uri: String? = null,
    var pictureType: String? = null,
    var cutPath: String? = null,
    var isCut: Boolean = false,
    var compressPath: String? = null,
    var isCompressed: Boolean = false,
) : Serializable
