/*
 * Binds a layout made of two Barriers, a count TextView, a ConstraintLayout and, for each of three
 * slots (first, second, third), a background ImageView plus a normal and a Big AvatarView. Unlike
 * a standalone layout binding, it has a single inflate, and that inflate adds the layout's views
 * straight into a caller-supplied parent and then binds that parent. As a result the binding's
 * root is the caller's container, not a view owned by this layout. bind looks up all thirteen
 * children by id in a fixed order and throws, naming the first absent one, instead of returning a
 * partial binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class LiveAudienceLayoutBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the parent, which can also hold views
   * that came from elsewhere.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier liveGuidelineTopUser1;

  @NonNull
  public final Barrier liveGuidelineTopUser2;

  @NonNull
  public final TextView liveVideoUserNum;

  @NonNull
  public final ConstraintLayout liveVideoUsersCl;

  @NonNull
  public final ImageView liveVideoUsersFirstBg;

  /**
   * Each slot has both a normal and a Big avatar, and bind requires both, so a layout lacking
   * either size for any slot fails to bind.
   */
  @NonNull
  public final AvatarView liveVideoUsersFirstIv;

  @NonNull
  public final AvatarView liveVideoUsersFirstIvBig;

  @NonNull
  public final ImageView liveVideoUsersSecondBg;

  @NonNull
  public final AvatarView liveVideoUsersSecondIv;

  @NonNull
  public final AvatarView liveVideoUsersSecondIvBig;

  @NonNull
  public final ImageView liveVideoUsersThirdBg;

  @NonNull
  public final AvatarView liveVideoUsersThirdIv;

  @NonNull
  public final AvatarView liveVideoUsersThirdIvBig;

  private LiveAudienceLayoutBinding(@NonNull View rootView, @NonNull Barrier liveGuidelineTopUser1,
      @NonNull Barrier liveGuidelineTopUser2, @NonNull TextView liveVideoUserNum,
      @NonNull ConstraintLayout liveVideoUsersCl, @NonNull ImageView liveVideoUsersFirstBg,
      @NonNull AvatarView liveVideoUsersFirstIv, @NonNull AvatarView liveVideoUsersFirstIvBig,
      @NonNull ImageView liveVideoUsersSecondBg, @NonNull AvatarView liveVideoUsersSecondIv,
      @NonNull AvatarView liveVideoUsersSecondIvBig, @NonNull ImageView liveVideoUsersThirdBg,
      @NonNull AvatarView liveVideoUsersThirdIv, @NonNull AvatarView liveVideoUsersThirdIvBig) {
    this.rootView = rootView;
    this.liveGuidelineTopUser1 = liveGuidelineTopUser1;
    this.liveGuidelineTopUser2 = liveGuidelineTopUser2;
    this.liveVideoUserNum = liveVideoUserNum;
    this.liveVideoUsersCl = liveVideoUsersCl;
    this.liveVideoUsersFirstBg = liveVideoUsersFirstBg;
    this.liveVideoUsersFirstIv = liveVideoUsersFirstIv;
    this.liveVideoUsersFirstIvBig = liveVideoUsersFirstIvBig;
    this.liveVideoUsersSecondBg = liveVideoUsersSecondBg;
    this.liveVideoUsersSecondIv = liveVideoUsersSecondIv;
    this.liveVideoUsersSecondIvBig = liveVideoUsersSecondIvBig;
    this.liveVideoUsersThirdBg = liveVideoUsersThirdBg;
    this.liveVideoUsersThirdIv = liveVideoUsersThirdIv;
    this.liveVideoUsersThirdIvBig = liveVideoUsersThirdIvBig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory because the layout is inflated into it and it becomes the root; no
   * overload builds this layout detached.
   */
  @NonNull
  public static LiveAudienceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, since that annotation is not enforced at run time. A null
    // parent therefore fails here with the message parent rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the new views become
    // children of parent. Its return value would just be parent again, so it is not kept.
    inflater.inflate(R.layout.live_audience_layout, parent);
    // Binding parent rather than the inflated top view is what makes getRoot return the caller's
    // container. The lookups then search all of parent's descendants, including views that were
    // there before this call.
    return bind(parent);
  }

  /**
   * Accepts any View as root because no cast of the root is done. The thirteen lookups run in
   * field order, and the first missing one ends the search.
   */
  @NonNull
  public static LiveAudienceLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break from any check skips the return and jumps to the throw, with id holding the lookup
    // that failed.
    missingId: {
      id = R.id.live_guideline_top_user_1;
      Barrier liveGuidelineTopUser1 = ViewBindings.findChildViewById(rootView, id);
      if (liveGuidelineTopUser1 == null) {
        break missingId;
      }

      id = R.id.live_guideline_top_user_2;
      Barrier liveGuidelineTopUser2 = ViewBindings.findChildViewById(rootView, id);
      if (liveGuidelineTopUser2 == null) {
        break missingId;
      }

      id = R.id.live_video_user_num;
      TextView liveVideoUserNum = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUserNum == null) {
        break missingId;
      }

      id = R.id.live_video_users_cl;
      ConstraintLayout liveVideoUsersCl = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersCl == null) {
        break missingId;
      }

      id = R.id.live_video_users_first_bg;
      ImageView liveVideoUsersFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersFirstBg == null) {
        break missingId;
      }

      id = R.id.live_video_users_first_iv;
      AvatarView liveVideoUsersFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersFirstIv == null) {
        break missingId;
      }

      id = R.id.live_video_users_first_iv_big;
      AvatarView liveVideoUsersFirstIvBig = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersFirstIvBig == null) {
        break missingId;
      }

      id = R.id.live_video_users_second_bg;
      ImageView liveVideoUsersSecondBg = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersSecondBg == null) {
        break missingId;
      }

      id = R.id.live_video_users_second_iv;
      AvatarView liveVideoUsersSecondIv = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersSecondIv == null) {
        break missingId;
      }

      id = R.id.live_video_users_second_iv_big;
      AvatarView liveVideoUsersSecondIvBig = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersSecondIvBig == null) {
        break missingId;
      }

      id = R.id.live_video_users_third_bg;
      ImageView liveVideoUsersThirdBg = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersThirdBg == null) {
        break missingId;
      }

      id = R.id.live_video_users_third_iv;
      AvatarView liveVideoUsersThirdIv = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersThirdIv == null) {
        break missingId;
      }

      id = R.id.live_video_users_third_iv_big;
      AvatarView liveVideoUsersThirdIvBig = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsersThirdIvBig == null) {
        break missingId;
      }

      return new LiveAudienceLayoutBinding(rootView, liveGuidelineTopUser1, liveGuidelineTopUser2,
          liveVideoUserNum, liveVideoUsersCl, liveVideoUsersFirstBg, liveVideoUsersFirstIv,
          liveVideoUsersFirstIvBig, liveVideoUsersSecondBg, liveVideoUsersSecondIv,
          liveVideoUsersSecondIvBig, liveVideoUsersThirdBg, liveVideoUsersThirdIv,
          liveVideoUsersThirdIvBig);
    }
    // Reports the missing view by full resource name, for example
    // package:id/live_video_users_third_iv_big when only that last avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
