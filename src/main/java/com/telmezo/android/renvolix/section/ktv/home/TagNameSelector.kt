package com.telmezo.android.renvolix.section.ktv.home

import com.telmezo.android.renvolix.data.bean.RoomTag

internal object TagNameSelector : (RoomTag) -> CharSequence {

  /**
   * A tag's label is its raw name, with no fallback.
   */
  override fun invoke(it: RoomTag): CharSequence {
    return it.name
  }
}
