package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.utils.AppExecutors

// Posts the avatar download progress to the main thread.
internal fun progressUpdateCoroutine(
    fragment: ChatFragment, progress: Int
) {
    // Safe to call from a download thread, because the progress update itself is handed to the
    // main thread.
    AppExecutors.runOnMainThread(AvatarDownloadProgress(fragment, progress))
}
