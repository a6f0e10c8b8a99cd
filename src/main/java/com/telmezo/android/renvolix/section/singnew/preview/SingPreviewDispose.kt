/*
 * Starts uploading the view model's song together with the compressed vocal file, and stores the
 * returned task in dispose, overwriting any earlier value.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.common.upload.uploadSong

internal fun SingPreviewViewModel.disposeSongUpload() {
    val compressedVocalPath = StoragePaths.getCompressedVocalPath()
    val task = UploadManager.uploadSong(song, compressedVocalPath)
    dispose = task
}
