package com.telmezo.android.renvolix.section.singnew.preview

import schedulers.IoScheduler
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import io.reactivex.n_2

class SongLoadMapper(
   private val viewModel: SingPreviewViewModel
) : (Song) -> n_2<out Song> {
  /**
   * Ignores the song argument and always looks up the accompaniment of viewModel.song.
   */
  override fun invoke(song: Song): n_2<out Song> {
    return SongDownloadHelper.getInstance(App.instance)
        .getDownloadedAccompaniment(viewModel.song)
        .subscribeOn(IoScheduler.get())
  }
}
