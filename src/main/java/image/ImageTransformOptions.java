package image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;

import java.util.List;

/**
 * A preset that GlideImageOptions.Builder.applyPokeMode applies in one call: its transforms in
 * list order, its decode format (null keeps the builder's) and its placeholder and error images
 * (0: none). Presets name each getter in one of its forms; each form reads the next.
 */
public interface ImageTransformOptions {

    List<Transformation<Bitmap>> getTransformations();

    default DecodeFormat getDecodeFormat() {
        return getDecodePreference();
    }

    default DecodeFormat getDecodePreference() {
        return getPreferredFormat();
    }

    default DecodeFormat getPreferredFormat() {
        return null;
    }

    default int getErrorRes() {
        return getErrorResId();
    }

    default int getErrorResId() {
        return 0;
    }

    default int getPlaceholderRes() {
        return getPlaceholder();
    }

    default int getPlaceholder() {
        return 0;
    }
}
