/*
 * Gives empty onProgress and onFailure so that subclasses must implement only onExists.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.network.download.DownloadTask

/**
 * Avatar 下载监听器适配器，提供默认实现
 * 子类可以选择性地重写需要的方法
 */
abstract class AvatarDownloadAdapter : AvatarDownloadListener {
    override fun onProgress(prv_id: String, progress: Int) {}

    override fun onFailure(prv_id: String, e: Exception, task: DownloadTask?) {}
}
