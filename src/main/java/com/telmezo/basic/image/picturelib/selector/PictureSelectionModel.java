/*
 * Collects the options of one pick through chained calls that each return the same model.
 * forResult then turns them into one system intent and hands it to the owning PictureSelector to
 * start. Four options are stored: the media kind, the camera flag, the selection mode and the
 * maximum count. Together they decide the intent action, the MIME filter and the multiple-choice
 * flag. The answer reaches the host's onActivityResult, where PictureSelector.obtainMultipleResult
 * reads it.
 */
package com.telmezo.basic.image.picturelib.selector;

import android.content.Intent;
import android.provider.MediaStore;

import com.telmezo.basic.image.picturelib.selector.config.PictureConfig;
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType;
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia;

import java.util.List;

/**
 * The options of one pick. The system picker used here shows, selects and captures; the options
 * of the original picker's own screens (grid, preview, crop, compression, theme) are taken and
 * have nothing to act on.
 */
public final class PictureSelectionModel {

    /**
     * The selector that created this model; forResult starts the intent through it, so the result
     * goes back to that selector's fragment or activity.
     */
    private final PictureSelector selector;
    /**
     * Fixed at creation: openGallery passes camera false and openCamera passes true; mimeType is
     * one of the PictureMimeType kinds.
     */
    private final int mimeType;
    private final boolean camera;
    /**
     * The defaults allow several items, MULTIPLE with up to 9, so a model left untouched asks the
     * picker for multiple selection.
     */
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * The count reaches the system picker only through the multiple-choice flag in forResult; a
     * value of 1 or less turns that flag off.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel setBusinessType(int type) {
        return this;
    }

    public PictureSelectionModel isMember(boolean member) {
        return this;
    }

    /** Opens the system picker (or camera); its answer comes to onActivityResult with [requestCode]. */
    public void forResult(int requestCode) {
        Intent intent;
        // Camera mode picks the capture action by kind. TYPE_VIDEO records a video, and every
        // other kind, audio and all included, takes a still photo. Capture intents get no MIME
        // filter and no multiple flag.
        if (camera) {
            intent = new Intent(mimeType == PictureMimeType.TYPE_VIDEO
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            // GET_CONTENT with CATEGORY_OPENABLE limits the choice to items that can be opened as
            // a stream through the content resolver.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.TYPE_VIDEO) {
                intent.setType("video/*");
            } else if (mimeType == PictureMimeType.TYPE_AUDIO) {
                intent.setType("audio/*");
            } else if (mimeType == PictureMimeType.TYPE_ALL) {
                // For TYPE_ALL the base type is the wildcard, and EXTRA_MIME_TYPES narrows it to
                // images and videos, so audio is not offered.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                // TYPE_IMAGE and any unrecognised kind fall through to images.
                intent.setType("image/*");
            }
            // Example: MULTIPLE with max 9 gives true; SINGLE, or MULTIPLE with max 1, gives
            // false, so the picker is asked for one item.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        // The request code is passed on unchanged so the host can match the answer in
        // onActivityResult.
        selector.startActivityForResult(intent, requestCode);
    }
}
