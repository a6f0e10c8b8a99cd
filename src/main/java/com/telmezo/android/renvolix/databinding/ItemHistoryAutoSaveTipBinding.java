/*
 * Binds a ConstraintLayout-rooted layout that holds a KaraSimpleSwitch and two TextViews, exposing
 * them as final fields. Both inflate overloads inflate the layout and pass its root to bind, and
 * bind may also be used on an existing view. bind checks the three children in order and throws a
 * NullPointerException naming the first missing id. A binding therefore only exists when all three
 * children are present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.KaraSimpleSwitch;

public final class ItemHistoryAutoSaveTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as KaraSimpleSwitch, so the view at its id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KaraSimpleSwitch autoSaveSwitch;

  @NonNull
  public final TextView localRecordTip;

  @NonNull
  public final TextView tvAutoSaveSwitchTitle;

  private ItemHistoryAutoSaveTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull KaraSimpleSwitch autoSaveSwitch, @NonNull TextView localRecordTip,
      @NonNull TextView tvAutoSaveSwitchTitle) {
    this.rootView = rootView;
    this.autoSaveSwitch = autoSaveSwitch;
    this.localRecordTip = localRecordTip;
    this.tvAutoSaveSwitchTitle = tvAutoSaveSwitchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAutoSaveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAutoSaveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root while parent still supplies layout
    // params. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(2131559607, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAutoSaveTipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131362338;
      KaraSimpleSwitch autoSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSwitch == null) {
        break missingId;
      }

      id = 2131368144;
      TextView localRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (localRecordTip == null) {
        break missingId;
      }

      id = 2131372859;
      TextView tvAutoSaveSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSaveSwitchTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded.
      return new ItemHistoryAutoSaveTipBinding((ConstraintLayout) rootView, autoSaveSwitch,
          localRecordTip, tvAutoSaveSwitchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
