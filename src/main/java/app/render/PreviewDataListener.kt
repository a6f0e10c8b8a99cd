/*
 * Declares a listener with a single method that receives preview data.
 */
package app.render

import com.faceunity.core.camera.f_2

interface PreviewDataListener {
    fun onPreviewData(previewData: f_2)
}
