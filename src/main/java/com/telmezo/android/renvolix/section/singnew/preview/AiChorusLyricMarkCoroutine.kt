package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusLyric

/**
 * Clears the marked flag of the current lyric and adds the AI chorus vocal marks to it.
 */
class AiChorusLyricMarkCoroutine(
    private val activity: SingPreviewActivity,
    private val data: AiChorusLyric?
) {

    operator fun invoke() {
        val lrc = activity.viewModel.lyric.value
        // With no lyric loaded nothing is changed.
        if (lrc != null) {
            lrc.isMarked = false
            // With null data every mark argument is null, yet the flag is still cleared.
            lrc.addVocalMark(data?.sourceText, data?.partnerUser?.toLyricUser(), data?.mineUser?.toLyricUser(), data?.tailLabel, 1, App.instance)
        }
    }
}
