package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.network.download.DownloadTask

/**
 * Avatar 下载进度监听器接口
 */
interface AvatarDownloadListener {
    /**
     * 下载进度更新
     *
     * @param prv_id Avatar ID
     * @param progress 进度
     */
    fun onProgress(prv_id: String, progress: Int)

    /**
     * 下载失败
     *
     * @param prv_id Avatar ID
     * @param e 异常信息
     * @param task 下载任务
     */
    fun onFailure(prv_id: String, e: Exception, task: DownloadTask? = null)

    /**
     * 对应的avatar文件是否存在
     * @param prv_id Avatar ID
     * @param alreadyExists 对应的文件是否存在
     */
    fun onExists(prv_id: String, alreadyExists: Boolean)
}
