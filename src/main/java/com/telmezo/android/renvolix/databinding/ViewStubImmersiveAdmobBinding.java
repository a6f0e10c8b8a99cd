/*
 * Binds the view_stub_immersive_admob layout, whose root is a NativeAdView holding ImageView,
 * TextView, MediaView and plain View children. inflate builds the tree, and bind looks up eight
 * children by id in a fixed order, then wraps them with the root in a binding. The first id with
 * no matching view stops the lookups and raises a NullPointerException naming that id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telmezo.android.renvolix.R;

public final class ViewStubImmersiveAdmobBinding implements ViewBinding {
  /**
   * Root of the tree; bind stores the same NativeAdView object in adView as well.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAvatar;

  @NonNull
  public final TextView adContent;

  @NonNull
  public final TextView adDetail;

  @NonNull
  public final TextView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adName;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final View placeholder0;

  @NonNull
  public final TextView tvGuideVipHint;

  /**
   * Private; bind calls it only once all eight lookups have succeeded.
   */
  private ViewStubImmersiveAdmobBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAvatar, @NonNull TextView adContent, @NonNull TextView adDetail,
      @NonNull TextView adIcon, @NonNull MediaView adMedia, @NonNull TextView adName,
      @NonNull NativeAdView adView, @NonNull View placeholder0, @NonNull TextView tvGuideVipHint) {
    this.rootView = rootView;
    this.adAvatar = adAvatar;
    this.adContent = adContent;
    this.adDetail = adDetail;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adName = adName;
    this.adView = adView;
    this.placeholder0 = placeholder0;
    this.tvGuideVipHint = tvGuideVipHint;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubImmersiveAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubImmersiveAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_immersive_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubImmersiveAdmobBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order of these lookups decides which missing id is reported when several are absent,
      // because the first null ends the block.
      id = R.id.ad_avatar;
      ImageView adAvatar = ViewBindings.findChildViewById(rootView, id);
      if (adAvatar == null) {
        break missingId;
      }

      id = R.id.ad_content;
      TextView adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.ad_detail;
      TextView adDetail = ViewBindings.findChildViewById(rootView, id);
      if (adDetail == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      TextView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_name;
      TextView adName = ViewBindings.findChildViewById(rootView, id);
      if (adName == null) {
        break missingId;
      }

      // adView is the root itself, cast here between lookups; a root that is not a NativeAdView
      // throws ClassCastException before placeholder_0 is searched.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.placeholder_0;
      View placeholder0 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder0 == null) {
        break missingId;
      }

      id = R.id.tv_guide_vip_hint;
      TextView tvGuideVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideVipHint == null) {
        break missingId;
      }

      // The root is cast again for the root field, giving the same object as adView.
      return new ViewStubImmersiveAdmobBinding((NativeAdView) rootView, adAvatar, adContent,
          adDetail, adIcon, adMedia, adName, adView, placeholder0, tvGuideVipHint);
    }
    // Reached only through break, with id naming the failed lookup; getResourceName expands it to
    // its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
