/*
 * Binds the effect_item layout, a LinearLayout root with one seek bar and two text views, to typed
 * fields. inflate creates the tree, using a parent only for layout parameters, and passes the root
 * to bind. bind finds sb_value, tv_name and tv_value in that order. It throws a
 * NullPointerException naming the first one that is absent.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

public final class EffectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * tvName and tvValue share a type, so their order here must stay the same as in the call in
   * bind.
   */
  private EffectItemBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbValue,
      @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.sbValue = sbValue;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind receives this layout's root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still names the failed view. A missing
    // tv_name, for instance, is reported even if tv_value is also absent.
    missingId: {
      id = R.id.sb_value;
      SeekBar sbValue = ViewBindings.findChildViewById(rootView, id);
      if (sbValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new EffectItemBinding((LinearLayout) rootView, sbValue, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
