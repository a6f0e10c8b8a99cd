package com.telmezo.basic.image.picturelib.selector;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** The picture selector's file provider: content uris for the files it shares. */
public class PictureFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
