/*
 * Full-screen, cancelable dialog that shows an avatar image and lets the user save it as a PNG.
 * Callers pass the image through setImageInfo before showing; onCreateView inflates a title-less
 * layout, and onStart sizes the transparent window, makes a tap on the root dismiss, makes a tap
 * on the save icon write the image's drawing cache to external storage, then loads the image.
 * Views come from a per-id cache that is emptied when the view is destroyed.
 */
package com.ixnenex.karagame.common.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.KaraGameSdk;
import com.ixnenex.karagame.business.entity.ImageInfo;
import com.ixnenex.karagame.common.image.ImageLoader;
import com.ixnenex.karagame.common.util.ImageSize;
import com.ixnenex.karagame.common.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public final class AvatarDialogFragment extends DialogFragment {
    private ImageInfo imageInfo;
    private int layoutId = R.layout.kg_dialog_avatar_layout;

    public AvatarDialogFragment() {
        setCancelable(true);
    }

    /**
     * Returns this for chaining; it must be called before onStart, since the image is loaded only
     * there and a null info skips loading.
     */
    public final AvatarDialogFragment setImageInfo(ImageInfo info) {
        imageInfo = info;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.KG_BottomDialog_Animation);
        // Color 0 is fully transparent, so only the layout's own background shows across the
        // full-screen window.
        window.setBackgroundDrawable(new ColorDrawable(0));
        ((ConstraintLayout) findCachedView(R.id.dialog_avatar_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ((ImageView) findCachedView(R.id.dialog_avatar_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SimpleDraweeView) findCachedView(R.id.dialog_avatar_image)).buildDrawingCache();
                SimpleDraweeView avatarImage = (SimpleDraweeView) findCachedView(R.id.dialog_avatar_image);
                saveBitmap(avatarImage.getDrawingCache());
            }
        });

        ImageInfo info = imageInfo;
        if (info != null) {
            SimpleDraweeView avatarImage = (SimpleDraweeView) findCachedView(R.id.dialog_avatar_image);
            ImageLoader.load(avatarImage, info, ImageSize.INSTANCE.getClearDownLoad(),
                    ImageSize.INSTANCE.getClearDownLoad(), null, 8, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflation, because window features have to be requested before content
        // is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Does nothing for a null bitmap; any exception while opening or writing the file shows the
     * failure toast instead of the success one, and the stream is closed before the success toast.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File imageFile = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".png");
                // create a FileOutputStream object
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                }
                ToastHelper.show(KaraGameSdk.Companion.getContext(), R.string.KG_Game_Save_Success);
            } catch (Exception e) {
                ToastHelper.show(KaraGameSdk.Companion.getContext(), R.string.KG_Game_Fail);
            }
        }
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Caches each lookup by id, including null results, which are looked up again on the next
     * call. Returns null without caching while the fragment has no view, so it only works between
     * onCreateView and onDestroyView.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public void clearViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Emptying the cache here keeps views of a destroyed hierarchy from being returned after the
     * view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
