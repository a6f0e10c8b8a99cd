/*
 * Binds a small volume layout whose LinearLayout root is exposed both through getRoot and as the
 * field root, alongside a TextView for the number. inflate builds the layout and passes its root
 * to bind. bind finds the single child id or throws a NullPointerException naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class VolumeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed as a public field; both refer to the layout's root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView volumeNum;

  private VolumeSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView volumeNum) {
    this.rootView = rootView;
    this.root = root;
    this.volumeNum = volumeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.volume_selector, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup: it is the passed view itself, cast to LinearLayout. A
      // non-LinearLayout root throws ClassCastException here, before any id is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.volume_num;
      TextView volumeNum = ViewBindings.findChildViewById(rootView, id);
      if (volumeNum == null) {
        break missingId;
      }

      return new VolumeSelectorBinding((LinearLayout) rootView, root, volumeNum);
    }
    // Reached only when volume_num is absent, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
