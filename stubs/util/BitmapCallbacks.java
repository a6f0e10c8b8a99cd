// Stand-in for the face-effect SDK's bitmap callback holder.
package util;

import android.graphics.Bitmap;

public final class BitmapCallbacks {
    private BitmapCallbacks() {
    }

    public interface BitmapListener {
        void onBitmap(Bitmap bitmap);
    }
}
