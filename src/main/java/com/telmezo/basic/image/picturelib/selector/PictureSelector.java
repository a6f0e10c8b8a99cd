/*
 * Wraps the host, an activity or a fragment, so that a pick can start from either and its result
 * comes back to that host. openGallery and openCamera hand out a PictureSelectionModel tied to
 * this selector, and its forResult calls back into startActivityForResult here. On the way back,
 * obtainMultipleResult turns the result intent's uris into LocalMedia items.
 */
package com.telmezo.basic.image.picturelib.selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry of the picture picker: create(host).openGallery(kind)...forResult(requestCode) asks
 * the system's document picker for images or videos; obtainMultipleResult reads the picked items
 * out of the result intent.
 */
public final class PictureSelector {

    private final Activity activity;
    /**
     * Null when created from an activity; when set, it takes precedence in startActivityForResult.
     */
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void startActivityForResult(Intent intent, int requestCode) {
        // The fragment goes first so the result arrives in its own onActivityResult; with neither
        // host set, the intent is dropped without error.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The items of a picker result; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        // A multi-select result comes as ClipData, which is read in preference to getData. Items
        // without a uri are skipped but keep their position as id, so ids can have gaps: 0 and 2
        // when item 1 has none.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(toLocalMedia(uri, i));
                }
            }
        } else if (data.getData() != null) {
            result.add(toLocalMedia(data.getData(), 0));
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, int index) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // The MIME type is guessed from the extension in the uri's text, so it stays null when the
        // uri carries no recognised extension.
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        LocalMedia media = new LocalMedia();
        media.setId(index);
        // the picked file itself where the picker hands over a file
        media.setPath(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        media.setUri(uri.toString());
        media.setPictureType(mimeType);
        return media;
    }
}
