package bitmaps

import android.graphics.Bitmap

/**
 * The bitmaps the ACG cover scene keeps across frames: the portrait taken once from scene 2 for
 * the zoom, and the frame captured for the iris; both are dropped when the scenes are released.
 */
object SceneBitmaps {
    @Volatile
    var portraitBitmap: Bitmap? = null

    @Volatile
    var capturedBitmap: Bitmap? = null
}
