// Stand-in for the picture selector library's picked item under the name the files import: the app's own picker item.
package com.luck.picture.lib.entity

typealias LocalMedia = com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
