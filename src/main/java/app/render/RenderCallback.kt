/*
 * Declares hooks for surface lifecycle events and for the steps around rendering; the last hook
 * gets both output and frame data.
 */
package app.render

import renderdata.FrameData
import renderdata.InputData
import renderdata.OutputData

interface RenderCallback {
    fun onSurfaceCreated()
    fun onSurfaceChanged(width: Int, height: Int)
    fun onSurfaceDestroy()
    fun onRenderBefore(inputData: InputData?)
    fun onDrawFrameAfter()
    fun onRenderAfter(outputData: OutputData, frameData: FrameData)
}
