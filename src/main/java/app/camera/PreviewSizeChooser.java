/*
 * Chooses a camera preview size, sets it on the given Camera.Parameters, and returns the chosen
 * dimensions as a two-element array. It first moves any sizes wider than 1280 that lead the
 * supported list to its end, and logs the list. It then tries a series of rules and stops at the
 * first that matches: the first size in FFMPEG mode, an exact maxWidth by maxHeight match,
 * 1280x720 in one timed case, the first narrow-enough size wider than about 4:3, and the
 * platform's preferred video size. If none of these applies, it returns {0, 0}.
 */
package app.camera;

import android.hardware.Camera;

import com.telmezo.android.renvolix.video.PokeVideoEncoder;

import logging.Logger2;
import timing.TimeTicks;

import java.util.ArrayList;
import java.util.List;

public final class PreviewSizeChooser {

    public static int[] choosePreviewSize(PokeVideoEncoder.EncodeMode encodeMode, final Camera.Parameters parameters, final int maxWidth, final int maxHeight) {
        // The list is reordered in place, so every later step, including the FFMPEG check of the
        // first element, sees the new order.
        List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
        // Move the leading sizes wider than 1280 to the end of the list.
        List<Camera.Size> removalSizes = new ArrayList<>();
        // Only the leading run is moved, because the loop stops at the first size of 1280 or less;
        // for example, [1920x1080, 1440x1080, 1280x720, 640x480] becomes [1280x720, 640x480,
        // 1920x1080, 1440x1080].
        for (Camera.Size size : supportedSizes) {
            if (size.width > 1280) {
                removalSizes.add(size);
            } else {
                break;
            }
        }
        if (removalSizes.size() > 0) {
            supportedSizes.removeAll(removalSizes);
            supportedSizes.addAll(removalSizes);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Camera.Size size : supportedSizes) {
            sb.append("[");
            sb.append(size.width);
            sb.append(", ");
            sb.append(size.height);
            sb.append("]");
            sb.append(", ");
        }
        sb.append("]");
        Logger2.info("choosePreviewSize: Supported preview size %s", sb.toString());
        // Only the first size is checked, since the loop breaks after one pass either way; unlike
        // the other branches, this one returns height before width.
        if (encodeMode == PokeVideoEncoder.EncodeMode.FFMPEG_ENCODE) {
            for (Camera.Size size : supportedSizes) {
                if (size.width <= 800) {
                    parameters.setPreviewSize(size.width, size.height);
                    return new int[]{size.height, size.width};
                }
                break;
            }
        }
        for(Camera.Size size: supportedSizes) {
            if (size.width == maxWidth && size.height == maxHeight) {
                parameters.setPreviewSize(maxWidth, maxHeight);
                return new int[]{maxWidth, maxHeight};
            }
        }
        // This path runs only when maxWidth is 960, the exact match failed, and TimeTicks.nanoTime
        // divided by 1,000,000 is above 3000.
        if (maxWidth == 960 && TimeTicks.nanoTime / 1000000L > 3000L) {
            for (Camera.Size size: supportedSizes) {
                if (size.width == 1280 && size.height == 720) {
                    parameters.setPreviewSize(1280, 720);
                    return new int[]{1280, 720};
                }
            }
        }

        Logger2.warn("Unable to set preview size to " + maxWidth + "x" + maxHeight);
        //调小分辨率
        int index = -1;
        // This picks the first size no wider than maxWidth whose width-to-height ratio is strictly
        // above 1.3; for example, 800x600 (1.333) passes, while 640x512 (1.25) and 720x720 are
        // skipped.
        for (int i = 0; i < supportedSizes.size(); i++) {
            if (supportedSizes.get(i).width > maxWidth || (supportedSizes.get(i).width * 1.0f) / supportedSizes.get(i).height <= 1.3) {
                continue;
            }
            index = i;
            break;
        }

        if (index >= 0) {
            parameters.setPreviewSize(supportedSizes.get(index).width, supportedSizes.get(index).height);
            return new int[]{supportedSizes.get(index).width, supportedSizes.get(index).height};
        }
        // Cannot find one matching the aspect ratio.
        // Fall back to the preferred preview size for video.
        Camera.Size previewSize = parameters.getPreferredPreviewSizeForVideo();
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            return new int[]{previewSize.width, previewSize.height};
        }
        return new int[]{0, 0};
    }
}
