// Stand-in for the face-effect SDK's photo callback.
package photo;

import android.graphics.Bitmap;

public interface PhotoRecordingListener {
    void onRecordSuccess(Bitmap bitmap);
}
