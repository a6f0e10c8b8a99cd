/*
 * Reports one download's result, the saved file path or a failure, keyed by url.
 */
package image

interface DownloadCallback {
    fun onDownloadSuccess(url: String, filePath: String)
    fun onDownloadFailed(url: String)
}
