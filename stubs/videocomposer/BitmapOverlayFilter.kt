// Stand-in for the video composer library's overlay filter (see VideoComposer.kt): a bitmap drawn
// over the frames, for durationMs (-1: the whole video).
package videocomposer

import android.graphics.Bitmap

class BitmapOverlayFilter(val bitmap: Bitmap?, val durationMs: Int = -1)
