/*
 * Binds R.layout.view_stub_chorus_ai_multi. inflate creates the tree, and bind resolves a
 * FrameLayout, title and description texts, and three RoundCornerImageView avatars by id. The
 * RelativeLayout root is kept as both rootView and chorusAiMultiLayout. All fields are final and
 * set once in the private constructor, which only bind reaches. A missing child makes bind throw
 * with the id named instead of returning a partly filled holder.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewStubChorusAiMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout aiChorusAvatarLayout;

  @NonNull
  public final TextView aiChorusDescTxt;

  @NonNull
  public final TextView aiChorusTitleTxt;

  @NonNull
  public final RelativeLayout chorusAiMultiLayout;

  /**
   * The three avatar images are separate fields rather than a collection, so code that updates all
   * of them has to name each one.
   */
  @NonNull
  public final RoundCornerImageView imageAvatar1;

  @NonNull
  public final RoundCornerImageView imageAvatar2;

  @NonNull
  public final RoundCornerImageView imageAvatar3;

  private ViewStubChorusAiMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout aiChorusAvatarLayout, @NonNull TextView aiChorusDescTxt,
      @NonNull TextView aiChorusTitleTxt, @NonNull RelativeLayout chorusAiMultiLayout,
      @NonNull RoundCornerImageView imageAvatar1, @NonNull RoundCornerImageView imageAvatar2,
      @NonNull RoundCornerImageView imageAvatar3) {
    this.rootView = rootView;
    this.aiChorusAvatarLayout = aiChorusAvatarLayout;
    this.aiChorusDescTxt = aiChorusDescTxt;
    this.aiChorusTitleTxt = aiChorusTitleTxt;
    this.chorusAiMultiLayout = chorusAiMultiLayout;
    this.imageAvatar1 = imageAvatar1;
    this.imageAvatar2 = imageAvatar2;
    this.imageAvatar3 = imageAvatar3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChorusAiMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChorusAiMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_chorus_ai_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChorusAiMultiBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null. For example, if imageAvatar2 and imageAvatar3 are both
    // missing, only imageAvatar2 is named.
    missingId: {
      id = R.id.aiChorusAvatarLayout;
      FrameLayout aiChorusAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusAvatarLayout == null) {
        break missingId;
      }

      id = R.id.aiChorusDescTxt;
      TextView aiChorusDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusDescTxt == null) {
        break missingId;
      }

      id = R.id.aiChorusTitleTxt;
      TextView aiChorusTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusTitleTxt == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so a missing aiChorusAvatarLayout is reported
      // even if the root is not a RelativeLayout.
      RelativeLayout chorusAiMultiLayout = (RelativeLayout) rootView;

      id = R.id.imageAvatar1;
      RoundCornerImageView imageAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar1 == null) {
        break missingId;
      }

      id = R.id.imageAvatar2;
      RoundCornerImageView imageAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar2 == null) {
        break missingId;
      }

      id = R.id.imageAvatar3;
      // imageAvatar3 is the last check, and passing it is what lets the constructor call below
      // run.
      RoundCornerImageView imageAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar3 == null) {
        break missingId;
      }

      return new ViewStubChorusAiMultiBinding((RelativeLayout) rootView, aiChorusAvatarLayout,
          aiChorusDescTxt, aiChorusTitleTxt, chorusAiMultiLayout, imageAvatar1, imageAvatar2,
          imageAvatar3);
    }
    // Reached only by a break, with id left at the failed lookup. The resource name makes the
    // message readable without a bare numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
