/*
 * Turns a finished lyric download into a parsed Lyric. It stores the downloaded file path on the
 * song, then decrypts and parses that file using the login state, lyric URL and song id as
 * parameters. It caches the result by song id and mix type. As an Rx map step, a null parse result
 * throws and reaches the subscriber's onError.
 */
package com.telmezo.android.renvolix.section.main.simplify

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric

internal class LyricDownloadMapper constructor(
  private val song: Song
) : (DownloadInfo) -> Lyric {
  override fun invoke(it: DownloadInfo): Lyric {
    song.localLyricPath = (it.finalFilePath)
    val it = AesUtil.getDataWithTextpassword2(song.localLyricPath, Lyric::class.java, HashMap<String, String>().apply {
      put("is_login", (AccountManager.instance.isLoggedIn()).toString())
      put("url", song.lyricPath!!)
      put("song_id", song.id.toString())
    }, "mv")
    if (it != null) {
      LyricCache.getInstance().putLyricBySong(song.id, song.aimMixType, it)
    }
    return it!!
  }
}
