/*
 * Feeds a hashtag response into the tags widget, together with the view model's currently selected
 * tag and song id.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.data.bean.MvHashTagsResponse
import com.telmezo.android.renvolix.widget.SongPublishTagsWidget

private class TagsResponseHandler(
    private val tagId: Long?,
    private val fragment: SingPublishFragment,
) : Function1<MvHashTagsResponse, Unit> {
    override fun invoke(res: MvHashTagsResponse) {
        val list = res.hashtags
        // The response's preferTagId wins. The constructor's tagId is used only when that is null,
        // and if both are null, null is passed on.
        val preferTagId = res.preferTagId ?: tagId
        val selectedTag = fragment.viewModel.selectedTagData
        val songId = fragment.viewModel.song.id
        (fragment.mViewBinding.tagsContainer.root as SongPublishTagsWidget).initData(
            list,
            selectedTag,
            preferTagId,
            songId
        )
    }
}
