/*
 * Wraps a lambda as an adapter that passes on only onExists with the id and existence flag;
 * progress and failures are ignored.
 */
package com.telmezo.android.renvolix.avatar.manager

/*
 * Avatar 下载监听器辅助工具，提供便捷的 Lambda 创建方式
 */

/**
 * 创建一个只处理成功回调的监听器
 */
fun createListener(
    callback: (String, Boolean) -> Unit,
): AvatarDownloadAdapter {
    return object : AvatarDownloadAdapter() {
        override fun onExists(prv_id: String, alreadyExists: Boolean) {
            callback(prv_id, alreadyExists)
        }
    }
}
