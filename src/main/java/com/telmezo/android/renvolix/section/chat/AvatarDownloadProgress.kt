/*
 * Renders the avatar download percentage on the chat fragment's loader stub and hides the download
 * button; nothing happens while the stub binding is null.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * Shows the avatar download progress text and hides the download button.
 */
internal class AvatarDownloadProgress(
    private val fragment: ChatFragment,
    private val progress: Int
) : () -> Unit {
    override fun invoke() {
        fragment.mViewStubAvatarLoaderBinding?.avatarDownloadProgressTv?.let { tv ->
            setVisibleOrGone(tv, true)
            // Progress 42 is passed as "42" to the resource string, then a literal "%" is
            // appended.
            tv.text = String.format(fragment.getString(R.string.Avatar_Download_Process, "$progress")) + "%"
        }
        fragment.mViewStubAvatarLoaderBinding?.avatarDownloadBtn?.let { btn ->
            setVisibleOrGone(btn, false)
        }
    }
}
