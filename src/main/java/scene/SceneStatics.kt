package scene

import android.graphics.Bitmap
import bitmaps.SceneBitmaps

/** The cover scene's kept bitmaps (SceneBitmaps) under the names the animation controller clears. */
object SceneStatics {
    var primary: Bitmap?
        get() = SceneBitmaps.portraitBitmap
        set(value) {
            SceneBitmaps.portraitBitmap = value
        }

    var secondary: Bitmap?
        get() = SceneBitmaps.capturedBitmap
        set(value) {
            SceneBitmaps.capturedBitmap = value
        }
}
