/*
 * Holds typed references to the views of the redirect lounge item layout, whose root is a
 * SongDetailRedirectLoungeWidget. Callers either inflate the layout through one of the inflate
 * methods, which always end in bind, or pass an existing root straight to bind. bind looks up
 * eleven child views by id in a fixed order, stops at the first one it cannot find and throws with
 * that id's resource name, so a binding is only ever built with every field set. The root widget
 * is stored twice, as rootView for getRoot and as multiRecommendRedirectLounge.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.SongDetailFlipperCommentWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SongDetailRedirectLoungeWidget;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * final, so the references never change for the life of the binding.
 */
public final class ItemWidgetSongDetailRedirectLoungeBinding implements ViewBinding {
  /**
   * Same object as multiRecommendRedirectLounge; getRoot returns it typed as the widget rather
   * than as a plain View.
   */
  @NonNull
  private final SongDetailRedirectLoungeWidget rootView;

  /**
   * This is the layout root itself, not a child, so bind fills it by casting rootView instead of
   * looking up an id.
   */
  @NonNull
  public final SongDetailRedirectLoungeWidget multiRecommendRedirectLounge;

  @NonNull
  public final ImageView redirectLoungeBg;

  @NonNull
  public final TextView redirectLoungeCount;

  @NonNull
  public final RoundCornerImageView redirectLoungeCover;

  @NonNull
  public final LottieAnimationView redirectLoungeCoverAnim;

  @NonNull
  public final View redirectLoungeCoverAnimBg;

  @NonNull
  public final TextView redirectLoungeDes;

  @NonNull
  public final SongDetailFlipperCommentWidget redirectLoungeFlipper;

  @NonNull
  public final ConstraintLayout redirectLoungeInfoContainer;

  @NonNull
  public final TextView redirectLoungeName;

  @NonNull
  public final TextView redirectLoungeTimerDown;

  @NonNull
  public final TextView redirectLoungeTitle;

  /**
   * Stores the references exactly as bind found them and does no checks of its own, so the
   * non-null guarantee rests entirely on bind.
   */
  private ItemWidgetSongDetailRedirectLoungeBinding(@NonNull SongDetailRedirectLoungeWidget rootView,
      @NonNull SongDetailRedirectLoungeWidget multiRecommendRedirectLounge,
      @NonNull ImageView redirectLoungeBg, @NonNull TextView redirectLoungeCount,
      @NonNull RoundCornerImageView redirectLoungeCover,
      @NonNull LottieAnimationView redirectLoungeCoverAnim, @NonNull View redirectLoungeCoverAnimBg,
      @NonNull TextView redirectLoungeDes, @NonNull SongDetailFlipperCommentWidget redirectLoungeFlipper,
      @NonNull ConstraintLayout redirectLoungeInfoContainer, @NonNull TextView redirectLoungeName,
      @NonNull TextView redirectLoungeTimerDown, @NonNull TextView redirectLoungeTitle) {
    this.rootView = rootView;
    this.multiRecommendRedirectLounge = multiRecommendRedirectLounge;
    this.redirectLoungeBg = redirectLoungeBg;
    this.redirectLoungeCount = redirectLoungeCount;
    this.redirectLoungeCover = redirectLoungeCover;
    this.redirectLoungeCoverAnim = redirectLoungeCoverAnim;
    this.redirectLoungeCoverAnimBg = redirectLoungeCoverAnimBg;
    this.redirectLoungeDes = redirectLoungeDes;
    this.redirectLoungeFlipper = redirectLoungeFlipper;
    this.redirectLoungeInfoContainer = redirectLoungeInfoContainer;
    this.redirectLoungeName = redirectLoungeName;
    this.redirectLoungeTimerDown = redirectLoungeTimerDown;
    this.redirectLoungeTitle = redirectLoungeTitle;
  }

  @Override
  @NonNull
  public SongDetailRedirectLoungeWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSongDetailRedirectLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSongDetailRedirectLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type, while attaching is left to the next step; with attachToParent true the parent must be
    // non-null, or calling addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_widget_song_detail_redirect_lounge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added to the parent, so if a required child is
    // missing the exception is thrown while the view stays attached.
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSongDetailRedirectLoungeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another view type fails with
      // ClassCastException before any child id is checked.
      SongDetailRedirectLoungeWidget multiRecommendRedirectLounge = (SongDetailRedirectLoungeWidget) rootView;

      // Each id is written to the shared variable before its lookup so that, on break, id still
      // names the view that was not found; for example, if the cover exists but
      // redirect_lounge_cover_anim does not, the break leaves id set to the cover_anim id.
      id = R.id.redirect_lounge_bg;
      ImageView redirectLoungeBg = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeBg == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_count;
      TextView redirectLoungeCount = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeCount == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_cover;
      RoundCornerImageView redirectLoungeCover = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeCover == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_cover_anim;
      LottieAnimationView redirectLoungeCoverAnim = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeCoverAnim == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_cover_anim_bg;
      View redirectLoungeCoverAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeCoverAnimBg == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_des;
      TextView redirectLoungeDes = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeDes == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_flipper;
      SongDetailFlipperCommentWidget redirectLoungeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeFlipper == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_info_container;
      ConstraintLayout redirectLoungeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeInfoContainer == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_name;
      TextView redirectLoungeName = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeName == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_timer_down;
      TextView redirectLoungeTimerDown = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeTimerDown == null) {
        break missingId;
      }

      id = R.id.redirect_lounge_title;
      TextView redirectLoungeTitle = ViewBindings.findChildViewById(rootView, id);
      if (redirectLoungeTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; rootView is cast again for the first
      // argument, giving the same object as multiRecommendRedirectLounge.
      return new ItemWidgetSongDetailRedirectLoungeBinding((SongDetailRedirectLoungeWidget) rootView, multiRecommendRedirectLounge, redirectLoungeBg, redirectLoungeCount, redirectLoungeCover, redirectLoungeCoverAnim, redirectLoungeCoverAnimBg, redirectLoungeDes, redirectLoungeFlipper, redirectLoungeInfoContainer, redirectLoungeName, redirectLoungeTimerDown, redirectLoungeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
