/*
 * Launches the PictureSelector library in one of several preset setups (single or multi image
 * pick, square or custom crop, video, all media, or the camera) and reports the outcome through a
 * PickCallback. Every launcher first stores its callback in one static field and starts the
 * selector with request code 188. Only one pick can be pending, so a later launch replaces an
 * earlier callback. The host Activity must forward its results to onActivityResult, which calls
 * onPicked, onCancel or onError once and then clears the field. The dialog methods store the
 * callback, then either hand it to a launcher or end the pick themselves when dismissed.
 */
package com.telmezo.android.renvolix.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.telmezo.android.renvolix.common.account.AccountManager;
import com.telmezo.android.renvolix.common.log.UmengLogger;
import com.telmezo.android.renvolix.common.storage.StoragePaths;
import com.telmezo.basic.image.picturelib.selector.PictureSelector;
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType;
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia;

import java.io.File;
import java.util.List;

import tech.renlefen.mgp.wrapper.R;

public class ImagePicker {

    /**
     * The single pending listener shared by every launcher, every dialog and onActivityResult.
     * Null means no pick is in progress, so a result that arrives then is dropped. Because it is
     * static, it outlives the calling Activity until a result or a dialog dismissal sets it back
     * to null.
     */
    private static PickCallback callback = null;

    /**
     * Gets at most one outcome per pick, because onActivityResult and the dialogs null the stored
     * reference right after calling it.
     */
    public interface PickCallback {

        void onCancel();

        /**
         * Gets the list PictureSelector reads from the result Intent; the single-pick launchers
         * cap it with maxSelectNum 1.
         */
        void onPicked(List<LocalMedia> selectList);

        /**
         * Called from onActivityResult with a generic Exception when the result code is neither
         * RESULT_OK nor RESULT_CANCELED.
         */
        void onError(Exception e);
    }

    /**
     * Single image pick with a fixed 1:1 crop and GIFs excluded. The crop output is saved at
     * quality 80, and 1536 is passed as the minimum compress size.
     */
    public static void openGalleryNoGif(Activity activity, PickCallback callback) {
        // Stored before the selector opens so that onActivityResult can find it when the result
        // for code 188 comes back; every launcher below does the same.
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(".JPEG")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(1536)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .compressSavePath(getSaveDirectoryPath())
                .forResult(188);
    }

    /**
     * Same single-pick setup as openGalleryNoGif, but the caller chooses the crop ratio w:h,
     * whether cropping runs and whether GIFs are listed. For example, w 16, h 9 and enableCrop
     * true give a 16:9 crop frame.
     */
    public static void openGalleryWithGifOption(Activity activity, ImagePicker.PickCallback callback,
                                                int w, int h, boolean enableCrop, boolean isGif) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(".JPEG")
                .enableCrop(enableCrop)
                .compress(true)
                .withAspectRatio(w, h)
                .isGif(isGif)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .cropCompressQuality(80)
                .compressSavePath(getSaveDirectoryPath())
                .minimumCompressSize(1536)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    /**
     * Single pick with a camera entry in the grid, no preview, thumbnails at half size
     * (sizeMultiplier 0.5), free-form cropping with no fixed ratio, and .png as the image format.
     * A null callback is accepted, and then onActivityResult ignores the result.
     */
    public static void openGalleryCompressed(@NonNull Activity activity, @Nullable PickCallback callback) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .isGif(false)
                .compressSavePath(getSaveDirectoryPath())
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    /**
     * Square crop like openGalleryNoGif, except that GIFs are listed only when
     * AccountManager.INSTANCE.isMember() returns true at the moment of launch.
     */
    public static void openGalleryCropAvatar(Activity activity, ImagePicker.PickCallback callback) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(".JPEG")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .isGif(AccountManager.INSTANCE.isMember())
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(1536)
                .rotateEnabled(true)
                .compressSavePath(getSaveDirectoryPath())
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    /**
     * Square-crop settings generalised to a w:h crop ratio, with GIFs always listed.
     */
    public static void openGalleryCropAspect(Activity activity, ImagePicker.PickCallback callback,
                                             int w, int h) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(".JPEG")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(w, h)
                .isGif(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(1536)
                .rotateEnabled(true)
                .compressSavePath(getSaveDirectoryPath())
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    /**
     * Video-only single pick with no camera entry and no crop or compression flags;
     * showCameraOrAlbumDialog launches this for its album item.
     */
    public static void openVideoGallery(Activity activity,
                                        ImagePicker.PickCallback callback) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewVideo(false)
                .compressSavePath(getSaveDirectoryPath())
                .isCamera(false)
                .forResult(188);
    }

    /**
     * Selects up to maxSelect images (selection mode 2), each cropped square. The compression
     * threshold is 100 here, against 1536 in the single-pick methods. The callback parameter is
     * stored before the selector opens and receives the result.
     */
    public static void openGalleryMultiSelect(Activity activity, int maxSelect,
                                              ImagePicker.PickCallback callback) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelect)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .isGif(true)
                .compressSavePath(getSaveDirectoryPath())
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * Single pick over images and videos together (ofAll), with a camera entry and a 1:1 crop. No
     * image format or minimum compress size is set here.
     */
    public static void openGalleryAllMedia(Activity activity, PickCallback callback) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewVideo(false)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .cropCompressQuality(80)
                .rotateEnabled(true)
                .compressSavePath(getSaveDirectoryPath())
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * Opens the camera directly instead of the gallery grid. x:y is the crop ratio and enableCrop
     * decides whether cropping runs; showThreeOptionDialog calls it with 1, 1, true to get a
     * square crop.
     */
    public static void openCameraForCrop(Activity activity, ImagePicker.PickCallback callback,
                                         int x, int y, boolean enableCrop) {
        ImagePicker.callback = callback;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewVideo(false)
                .isCamera(true)
                .enableCrop(enableCrop)
                .compress(true)
                .withAspectRatio(x, y)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .cropCompressQuality(80)
                .rotateEnabled(true)
                .compressSavePath(getSaveDirectoryPath())
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * 获取保存图片的目录
     */
    public static String getSaveDirectoryPath() {
        // Every launcher calls this while building its request, so the temporary picture folder
        // from StoragePaths exists before the selector saves into it.
        File file = new File(StoragePaths.getPicTmpPath());
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Two-item source dialog. The album item launches openVideoGallery; the other item, or a back
     * press or outside touch, ends the pick without opening anything. isPublish decides whether
     * that ending calls onCancel, and either way the stored callback is cleared.
     */
    public static void showCameraOrAlbumDialog(final Activity activity,
                                               final boolean isPublish,
                                               final ImagePicker.PickCallback callback) {
        // Stored before the dialog shows so that the dismissal branches can see it and clear it.
        ImagePicker.callback = callback;
        final String[] items = new String[]{
                activity.getString(R.string.picker_from_album),
                activity.getString(R.string.picker_from_local)
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(activity.getString(R.string.select_pic_source))
                .setItems(items, (dialog1, which) -> {
                    dialog1.dismiss();
                    // Dispatches by comparing the tapped label with the resource string rather
                    // than by index, so reordering the items array does not change which action
                    // runs.
                    if (activity.getString(R.string.picker_from_album).equals(items[which])) {
                        ImagePicker.openVideoGallery(activity, callback);
                    } else {
                        if (ImagePicker.callback != null) {
                            // With isPublish false the caller gets no notification at all; the
                            // pick simply ends.
                            if (isPublish) {
                                ImagePicker.callback.onCancel();
                            }
                            // Once cleared, a later result for code 188 finds no callback and is
                            // dropped.
                            ImagePicker.callback = null;
                        }
                    }
                })
                .setOnCancelListener(
                        dialog12 -> {
                            // Runs only on a back press or outside touch. Calling dismiss() after
                            // an item tap does not fire cancel listeners, so onCancel cannot run
                            // twice.
                            if (ImagePicker.callback != null) {
                                if (isPublish) {
                                    ImagePicker.callback.onCancel();
                                }
                                ImagePicker.callback = null;
                            }
                        })
                .create();

        dialog.show();
    }

    /**
     * Convenience form with isPublish false and sourcePage 0, so dismissal never calls onCancel
     * and no click is logged.
     */
    public static void showThreeOptionDialogDefault(final Activity activity, int maxSelect,
                                                    final ImagePicker.PickCallback callback) {
        showThreeOptionDialog(activity, maxSelect, false, 0, callback);
    }

    /**
     * Three-item source dialog. Capture opens the camera with a square crop, album opens the
     * multi-select gallery for up to maxSelect images, and the remaining item or a cancel ends the
     * pick as in showCameraOrAlbumDialog. sourcePage only affects logging.
     */
    public static void showThreeOptionDialog(final Activity activity,
                                             int maxSelect,
                                             final boolean isPublish,
                                             final int sourcePage,
                                             final ImagePicker.PickCallback callback) {
        ImagePicker.callback = callback;

        final String[] items = new String[]{
                activity.getString(R.string.picker_from_capture),
                activity.getString(R.string.picker_from_album),
                activity.getString(R.string.picker_from_local)
        };

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(activity.getString(R.string.select_pic_source))
                .setItems(items, (dialog1, which) -> {
                    dialog1.dismiss();
                    if (activity.getString(R.string.picker_from_album).equals(items[which])) {
                        ImagePicker.openGalleryMultiSelect(activity, maxSelect, callback);
                        // Logged after the launcher starts; from 1 marks the album choice.
                        logCoverPhotoClick(sourcePage, 1);
                    } else if (activity.getString(R.string.picker_from_capture).equals(items[which])) {
                        ImagePicker.openCameraForCrop(activity, callback, 1, 1, true);
                        // from 2 marks the camera choice, which logCoverPhotoClick maps to its own
                        // label.
                        logCoverPhotoClick(sourcePage, 2);
                    } else {
                        if (ImagePicker.callback != null) {
                            if (isPublish) {
                                ImagePicker.callback.onCancel();
                            }
                            ImagePicker.callback = null;
                        }
                    }
                })
                .setOnCancelListener(
                        dialog12 -> {
                            if (ImagePicker.callback != null) {
                                if (isPublish) {
                                    ImagePicker.callback.onCancel();
                                }
                                ImagePicker.callback = null;
                            }
                        })
                .create();
        dialog.show();
    }

    /**
     * Same dialog as showCameraOrAlbumDialog, except that the album item opens openGalleryAllMedia
     * (images and videos with a square crop) instead of the video-only gallery.
     */
    public static void showCameraOrAlbumChoice(final Activity activity, final boolean isPublish,
                                               final ImagePicker.PickCallback callback) {
        ImagePicker.callback = callback;
        final String[] items = new String[]{
                activity.getString(R.string.picker_from_album),
                activity.getString(R.string.picker_from_local)
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(activity.getString(R.string.select_pic_source))
                .setItems(items, (dialog1, which) -> {
                    dialog1.dismiss();
                    if (activity.getString(R.string.picker_from_album).equals(items[which])) {
                        ImagePicker.openGalleryAllMedia(activity, callback);
                    } else {
                        if (ImagePicker.callback != null) {
                            if (isPublish) {
                                ImagePicker.callback.onCancel();
                            }
                            ImagePicker.callback = null;
                        }
                    }
                })
                .setOnCancelListener(
                        dialog12 -> {
                            if (ImagePicker.callback != null) {
                                if (isPublish) {
                                    ImagePicker.callback.onCancel();
                                }
                                ImagePicker.callback = null;
                            }
                        })
                .create();

        dialog.show();
    }

    /**
     * Must be called from the host Activity's own onActivityResult, because forResult reports back
     * to that Activity. Results for other request codes are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188 is the request code used by every picker above
        if (requestCode == 188) {
            // Maps the result code to one callback method: RESULT_OK reads the picked list from
            // data, RESULT_CANCELED calls onCancel, and any other code calls onError.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (callback != null) {
                        callback.onPicked(localMedias);
                        // Cleared after each delivery so that a repeated result for 188 does not
                        // reach the same listener twice.
                        callback = null;
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    if (callback != null) {
                        callback.onCancel();
                        callback = null;
                    }
                    break;
                default:
                    if (callback != null) {
                        callback.onError(new Exception("unknown"));
                        callback = null;
                    }
                    break;
            }
        }
    }

    /**
     * Logs a label only when sourcePage is 1. For example, sourcePage 1 with from 2 logs
     * publish_click_cover_photo, from 1 logs publish_click_cover_album, and sourcePage 0 logs
     * nothing.
     */
    private static void logCoverPhotoClick(int sourcePage, int from) {
        if (sourcePage == 1) {
            String label;
            if (from == 2) {
                label = "publish_click_cover_photo";
            } else {
                label = "publish_click_cover_album";
            }
            UmengLogger.INSTANCE.logUmengLabel("sing", label, true);
        }
    }
}
