/*
 * Callbacks an album grid uses to query edit and selection state, and to report picks, deletions
 * and navigation.
 */
package com.telmezo.android.renvolix.section.album

import com.telmezo.android.renvolix.data.bean.ImageInfo

interface AlbumActionListener {
  fun onSelect(item: ImageInfo): Boolean
  fun canEdit(): Boolean
  fun canSelect(): Boolean
  fun startAlbum()
  fun startBigBrowse(position: Int)
  fun isSelect(item: ImageInfo): Boolean
  fun onDelete(item: ImageInfo)
}
