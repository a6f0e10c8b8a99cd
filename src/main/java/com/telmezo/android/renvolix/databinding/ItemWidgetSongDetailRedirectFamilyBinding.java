/*
 * Binds the item_widget_song_detail_redirect_family layout, whose root is a
 * SongDetailRedirectFamilyWidget, to typed final fields. These cover a background, a cover image,
 * name, creator, count, description and join text, a comment flipper and an info container. Both
 * inflate methods inflate the layout without attaching it, attach it by hand when asked, and then
 * call bind. bind uses the root as multiRecommendRedirectFamily and resolves eleven children in a
 * fixed order. If any one is absent, it throws a NullPointerException naming that id. The binding
 * only keeps references; callers fill in the text, images and flipper content through the fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.SongDetailFlipperCommentWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SongDetailRedirectFamilyWidget;

public final class ItemWidgetSongDetailRedirectFamilyBinding implements ViewBinding {
  @NonNull
  private final SongDetailRedirectFamilyWidget rootView;

  /**
   * bind stores the root here too, so this field and getRoot return the same widget.
   */
  @NonNull
  public final SongDetailRedirectFamilyWidget multiRecommendRedirectFamily;

  @NonNull
  public final ImageView redirectFamilyBg;

  @NonNull
  public final TextView redirectFamilyCount;

  @NonNull
  public final RoundCornerImageView redirectFamilyCover;

  @NonNull
  public final TextView redirectFamilyCreatorName;

  @NonNull
  public final TextView redirectFamilyDes;

  @NonNull
  public final ImageView redirectFamilyDesArrow;

  /**
   * This is a custom SongDetailFlipperCommentWidget found by id like the plain views. bind only
   * finds it and gives it no content.
   */
  @NonNull
  public final SongDetailFlipperCommentWidget redirectFamilyFlipper;

  /**
   * Found as a descendant of the root. Like every field, it is resolved by searching the whole
   * subtree, so it may sit at any depth below the root.
   */
  @NonNull
  public final ConstraintLayout redirectFamilyInfoContainer;

  @NonNull
  public final TextView redirectFamilyJoin;

  @NonNull
  public final TextView redirectFamilyName;

  @NonNull
  public final TextView redirectFamilyTitle;

  private ItemWidgetSongDetailRedirectFamilyBinding(@NonNull SongDetailRedirectFamilyWidget rootView,
      @NonNull SongDetailRedirectFamilyWidget multiRecommendRedirectFamily,
      @NonNull ImageView redirectFamilyBg, @NonNull TextView redirectFamilyCount,
      @NonNull RoundCornerImageView redirectFamilyCover,
      @NonNull TextView redirectFamilyCreatorName, @NonNull TextView redirectFamilyDes,
      @NonNull ImageView redirectFamilyDesArrow,
      @NonNull SongDetailFlipperCommentWidget redirectFamilyFlipper,
      @NonNull ConstraintLayout redirectFamilyInfoContainer, @NonNull TextView redirectFamilyJoin,
      @NonNull TextView redirectFamilyName, @NonNull TextView redirectFamilyTitle) {
    this.rootView = rootView;
    this.multiRecommendRedirectFamily = multiRecommendRedirectFamily;
    this.redirectFamilyBg = redirectFamilyBg;
    this.redirectFamilyCount = redirectFamilyCount;
    this.redirectFamilyCover = redirectFamilyCover;
    this.redirectFamilyCreatorName = redirectFamilyCreatorName;
    this.redirectFamilyDes = redirectFamilyDes;
    this.redirectFamilyDesArrow = redirectFamilyDesArrow;
    this.redirectFamilyFlipper = redirectFamilyFlipper;
    this.redirectFamilyInfoContainer = redirectFamilyInfoContainer;
    this.redirectFamilyJoin = redirectFamilyJoin;
    this.redirectFamilyName = redirectFamilyName;
    this.redirectFamilyTitle = redirectFamilyTitle;
  }

  @Override
  @NonNull
  public SongDetailRedirectFamilyWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSongDetailRedirectFamilyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a container to resolve against,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSongDetailRedirectFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs. If it were true, the call would return the parent instead.
    View root = inflater.inflate(R.layout.item_widget_song_detail_redirect_family, parent, false);
    // When this flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSongDetailRedirectFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks out of this block with id still naming it, and only a complete set of
    // eleven views reaches the return. For example, if redirect_family_flipper is absent, the
    // first six lookups succeed, id becomes R.id.redirect_family_flipper, and the info container,
    // join, name and title lookups are skipped.
    missingId: {
      // The root is cast rather than looked up, because findChildViewById never matches the root's
      // own id. A root that is not a SongDetailRedirectFamilyWidget throws ClassCastException
      // here.
      SongDetailRedirectFamilyWidget multiRecommendRedirectFamily = (SongDetailRedirectFamilyWidget) rootView;

      id = R.id.redirect_family_bg;
      // The lookup order below decides which id the exception names when several views are missing
      // at once.
      ImageView redirectFamilyBg = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyBg == null) {
        break missingId;
      }

      id = R.id.redirect_family_count;
      TextView redirectFamilyCount = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyCount == null) {
        break missingId;
      }

      id = R.id.redirect_family_cover;
      RoundCornerImageView redirectFamilyCover = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyCover == null) {
        break missingId;
      }

      id = R.id.redirect_family_creator_name;
      TextView redirectFamilyCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyCreatorName == null) {
        break missingId;
      }

      id = R.id.redirect_family_des;
      TextView redirectFamilyDes = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyDes == null) {
        break missingId;
      }

      id = R.id.redirect_family_des_arrow;
      ImageView redirectFamilyDesArrow = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyDesArrow == null) {
        break missingId;
      }

      id = R.id.redirect_family_flipper;
      SongDetailFlipperCommentWidget redirectFamilyFlipper = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyFlipper == null) {
        break missingId;
      }

      id = R.id.redirect_family_info_container;
      ConstraintLayout redirectFamilyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyInfoContainer == null) {
        break missingId;
      }

      id = R.id.redirect_family_join;
      TextView redirectFamilyJoin = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyJoin == null) {
        break missingId;
      }

      id = R.id.redirect_family_name;
      TextView redirectFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyName == null) {
        break missingId;
      }

      id = R.id.redirect_family_title;
      TextView redirectFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (redirectFamilyTitle == null) {
        break missingId;
      }

      // All eleven lookups have succeeded here, so every field in the new binding is non-null.
      return new ItemWidgetSongDetailRedirectFamilyBinding((SongDetailRedirectFamilyWidget) rootView,
          multiRecommendRedirectFamily, redirectFamilyBg, redirectFamilyCount, redirectFamilyCover,
          redirectFamilyCreatorName, redirectFamilyDes, redirectFamilyDesArrow,
          redirectFamilyFlipper, redirectFamilyInfoContainer, redirectFamilyJoin,
          redirectFamilyName, redirectFamilyTitle);
    }
    // Only a break gets here. getResourceName expands the saved id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
