/*
 * Maps a song to a Maybe of its downloaded accompaniment, with the lookup subscribed on the IO
 * scheduler.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import schedulers.IoScheduler
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import io.reactivex.MaybeSource

class SongLoadMapper(
   private val viewModel: SingPreviewViewModel
) : (Song) -> MaybeSource<out Song> {
  override fun invoke(song: Song): MaybeSource<out Song> {
    // The lookup uses viewModel.song, not the song passed in.
    return SongDownloadHelper.getInstance(App.instance)
        .getDownloadedAccompaniment(viewModel.song)
        .subscribeOn(IoScheduler.get())
  }
}
