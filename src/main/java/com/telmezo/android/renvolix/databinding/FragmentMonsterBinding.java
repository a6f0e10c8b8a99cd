/*
 * Binds the monster layout, giving typed, non-null access to its animation, progress, text and
 * image views, a constraint layer and two view stubs. The inflate overloads funnel into bind,
 * which looks up each id below the root in a fixed order. It constructs the object only once every
 * view has been found and otherwise throws, naming the first missing id. The root must be a
 * ConstraintLayout, and it doubles as monsterLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.MiddleTextProgressBar;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentMonsterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView monsterAnimIv;

  @NonNull
  public final ImageView monsterBoxIv;

  /**
   * A Layer is a ConstraintLayout helper that applies rotation, scale and translation to the views
   * it references as one unit. It sits in the hierarchy with its own id, so it is found like the
   * other views.
   */
  @NonNull
  public final Layer monsterContainer;

  @NonNull
  public final ConstraintLayout monsterContent;

  /**
   * Same object as rootView and getRoot; it is not searched for by id.
   */
  @NonNull
  public final ConstraintLayout monsterLayout;

  @NonNull
  public final TextView monsterLevelTv;

  @NonNull
  public final ImageView monsterLogoIv;

  @NonNull
  public final MiddleTextProgressBar monsterProgress;

  @NonNull
  public final TextView monsterTimeTv;

  /**
   * Holds the stub as found at bind time. Once ViewStub.inflate runs, the stub removes itself from
   * its parent and its layout takes its place, so this field keeps pointing at the detached stub
   * rather than the inflated content.
   */
  @NonNull
  public final ViewStub stubMonsterBox;

  @NonNull
  public final ViewStub viewStubAwardAnim;

  private FragmentMonsterBinding(@NonNull ConstraintLayout rootView,
      @NonNull com.tencent.qgame.animplayer.AnimView monsterAnimIv, @NonNull ImageView monsterBoxIv,
      @NonNull Layer monsterContainer, @NonNull ConstraintLayout monsterContent,
      @NonNull ConstraintLayout monsterLayout, @NonNull TextView monsterLevelTv,
      @NonNull ImageView monsterLogoIv, @NonNull MiddleTextProgressBar monsterProgress,
      @NonNull TextView monsterTimeTv, @NonNull ViewStub stubMonsterBox,
      @NonNull ViewStub viewStubAwardAnim) {
    this.rootView = rootView;
    this.monsterAnimIv = monsterAnimIv;
    this.monsterBoxIv = monsterBoxIv;
    this.monsterContainer = monsterContainer;
    this.monsterContent = monsterContent;
    this.monsterLayout = monsterLayout;
    this.monsterLevelTv = monsterLevelTv;
    this.monsterLogoIv = monsterLogoIv;
    this.monsterProgress = monsterProgress;
    this.monsterTimeTv = monsterTimeTv;
    this.stubMonsterBox = stubMonsterBox;
    this.viewStubAwardAnim = viewStubAwardAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonsterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonsterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by hand on the next line when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_monster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonsterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name a missing one.
    int id;
    // Lookups run in declaration order. If monster_box_iv and monster_time_tv were both missing,
    // only monster_box_iv is reported, because it is checked first.
    missingId: {
      id = R.id.monster_anim_iv;
      com.tencent.qgame.animplayer.AnimView monsterAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (monsterAnimIv == null) {
        break missingId;
      }

      id = R.id.monster_box_iv;
      ImageView monsterBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (monsterBoxIv == null) {
        break missingId;
      }

      id = R.id.monster_container;
      Layer monsterContainer = ViewBindings.findChildViewById(rootView, id);
      if (monsterContainer == null) {
        break missingId;
      }

      id = R.id.monster_content;
      ConstraintLayout monsterContent = ViewBindings.findChildViewById(rootView, id);
      if (monsterContent == null) {
        break missingId;
      }

      // Cast rather than lookup: the root is monsterLayout. A root that is not a ConstraintLayout
      // fails here with ClassCastException once the four lookups above have succeeded.
      ConstraintLayout monsterLayout = (ConstraintLayout) rootView;

      id = R.id.monster_level_tv;
      TextView monsterLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (monsterLevelTv == null) {
        break missingId;
      }

      id = R.id.monster_logo_iv;
      ImageView monsterLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (monsterLogoIv == null) {
        break missingId;
      }

      id = R.id.monster_progress;
      MiddleTextProgressBar monsterProgress = ViewBindings.findChildViewById(rootView, id);
      if (monsterProgress == null) {
        break missingId;
      }

      id = R.id.monster_time_tv;
      TextView monsterTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (monsterTimeTv == null) {
        break missingId;
      }

      // Binding a root after its stubs have been inflated can fail at this check, since an
      // inflated stub is no longer in the tree.
      id = R.id.stub_monster_box;
      ViewStub stubMonsterBox = ViewBindings.findChildViewById(rootView, id);
      if (stubMonsterBox == null) {
        break missingId;
      }

      id = R.id.view_stub_award_anim;
      ViewStub viewStubAwardAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAwardAnim == null) {
        break missingId;
      }

      return new FragmentMonsterBinding((ConstraintLayout) rootView, monsterAnimIv, monsterBoxIv,
          monsterContainer, monsterContent, monsterLayout, monsterLevelTv, monsterLogoIv,
          monsterProgress, monsterTimeTv, stubMonsterBox, viewStubAwardAnim);
    }
    // Only reached through a break, so the message always refers to one of the ten ids looked up
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
