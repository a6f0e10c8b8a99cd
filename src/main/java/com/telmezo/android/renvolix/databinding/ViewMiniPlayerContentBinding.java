/*
 * Gives typed access to the close and control icons, blur view, rounded player image and donut
 * progress of the view_mini_player_content layout. inflate requires a parent, inflates the content
 * into it and binds that parent, so getRoot returns the caller's parent. bind resolves five ids in
 * order and aborts at the first absent one with a NullPointerException naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.android.renvolix.widget.FakeKaraBlurView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewMiniPlayerContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageControl;

  @NonNull
  public final FakeKaraBlurView miniBlurView;

  @NonNull
  public final RoundCornerImageView playerIv;

  @NonNull
  public final DonutProgress progressBar;

  private ViewMiniPlayerContentBinding(@NonNull View rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageControl, @NonNull FakeKaraBlurView miniBlurView,
      @NonNull RoundCornerImageView playerIv, @NonNull DonutProgress progressBar) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageControl = imageControl;
    this.miniBlurView = miniBlurView;
    this.playerIv = playerIv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniPlayerContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null with the message parent before either the inflater or bind touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content becomes children of parent, and bind then finds them under parent.
    inflater.inflate(R.layout.view_mini_player_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiniPlayerContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can name it. For example, if
    // mini_blur_view is absent, image_close and image_control are found, id remains
    // R.id.mini_blur_view, and the message reports that name.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_control;
      ImageView imageControl = ViewBindings.findChildViewById(rootView, id);
      if (imageControl == null) {
        break missingId;
      }

      id = R.id.mini_blur_view;
      FakeKaraBlurView miniBlurView = ViewBindings.findChildViewById(rootView, id);
      if (miniBlurView == null) {
        break missingId;
      }

      id = R.id.player_iv;
      RoundCornerImageView playerIv = ViewBindings.findChildViewById(rootView, id);
      if (playerIv == null) {
        break missingId;
      }

      // This id comes from com.telmezo.basic.R, not the app's R. The layout must use that
      // module's id, or this lookup fails with a missing-view exception.
      id = com.telmezo.basic.R.id.progressBar;
      DonutProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which is what the @NonNull
      // fields rely on.
      return new ViewMiniPlayerContentBinding(rootView, imageClose, imageControl, miniBlurView,
          playerIv, progressBar);
    }
    // Resolves the id through rootView's resources to produce a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
