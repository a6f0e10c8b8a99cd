/*
 * Binds the live reward dialog layout, whose root is a RelativeLayout, to typed references: a
 * close button, title and content text, three reward image slots, two LiveLineView entries, and
 * three time and tip text pairs. inflate creates the view tree and passes it to bind. bind looks
 * up each child in a fixed order and either builds the holder or throws naming the first missing
 * id. Each holder is created once and its fields never change.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.telmezo.android.renvolix.widget.LiveLineView;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was present in the layout.
 */
public final class DialogLiveRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  /**
   * The three reward images are matched by index with txtTime1 to txtTime3 and txtTip1 to txtTip3
   * in name only. This class links none of them; it just finds each one by its own id.
   */
  @NonNull
  public final ImageView imgReward1;

  @NonNull
  public final ImageView imgReward2;

  @NonNull
  public final ImageView imgReward3;

  /**
   * Custom widget type. Its lookup, like every other one, casts at assignment, so a view of
   * another class under this id throws ClassCastException.
   */
  @NonNull
  public final LiveLineView liveHot1;

  @NonNull
  public final LiveLineView liveHot2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtTime1;

  @NonNull
  public final TextView txtTime2;

  @NonNull
  public final TextView txtTime3;

  @NonNull
  public final TextView txtTip1;

  @NonNull
  public final TextView txtTip2;

  @NonNull
  public final TextView txtTip3;

  private DialogLiveRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout container,
      @NonNull TextView content, @NonNull ImageView imgReward1, @NonNull ImageView imgReward2,
      @NonNull ImageView imgReward3, @NonNull LiveLineView liveHot1, @NonNull LiveLineView liveHot2,
      @NonNull TextView title, @NonNull TextView txtMore, @NonNull TextView txtTime1,
      @NonNull TextView txtTime2, @NonNull TextView txtTime3, @NonNull TextView txtTip1,
      @NonNull TextView txtTip2, @NonNull TextView txtTip3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.content = content;
    this.imgReward1 = imgReward1;
    this.imgReward2 = imgReward2;
    this.imgReward3 = imgReward3;
    this.liveHot1 = liveHot1;
    this.liveHot2 = liveHot2;
    this.title = title;
    this.txtMore = txtMore;
    this.txtTime1 = txtTime1;
    this.txtTime2 = txtTime2;
    this.txtTime3 = txtTime3;
    this.txtTip1 = txtTip1;
    this.txtTip2 = txtTip2;
    this.txtTip3 = txtTip3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutParams can be derived from it. Attaching happens below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558877, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup can leave the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131363179;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // container, content and title take their ids from the imported R.id rather than from
      // literals. Those values must equal the ids in the inflated layout, or these lookups fail
      // with the missing-view exception.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131365955;
      ImageView imgReward1 = ViewBindings.findChildViewById(rootView, id);
      if (imgReward1 == null) {
        break missingId;
      }

      id = 2131365956;
      ImageView imgReward2 = ViewBindings.findChildViewById(rootView, id);
      if (imgReward2 == null) {
        break missingId;
      }

      id = 2131365957;
      ImageView imgReward3 = ViewBindings.findChildViewById(rootView, id);
      if (imgReward3 == null) {
        break missingId;
      }

      id = 2131367843;
      LiveLineView liveHot1 = ViewBindings.findChildViewById(rootView, id);
      if (liveHot1 == null) {
        break missingId;
      }

      id = 2131367844;
      LiveLineView liveHot2 = ViewBindings.findChildViewById(rootView, id);
      if (liveHot2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131373543;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = 2131373580;
      TextView txtTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime1 == null) {
        break missingId;
      }

      id = 2131373581;
      TextView txtTime2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime2 == null) {
        break missingId;
      }

      id = 2131373582;
      TextView txtTime3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime3 == null) {
        break missingId;
      }

      id = 2131373583;
      TextView txtTip1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip1 == null) {
        break missingId;
      }

      id = 2131373584;
      TextView txtTip2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip2 == null) {
        break missingId;
      }

      id = 2131373585;
      TextView txtTip3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip3 == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups. A non-RelativeLayout root that holds every child
      // fails with ClassCastException at this point.
      return new DialogLiveRewardBinding((RelativeLayout) rootView, btnClose, container, content,
          imgReward1, imgReward2, imgReward3, liveHot1, liveHot2, title, txtMore, txtTime1,
          txtTime2, txtTime3, txtTip1, txtTip2, txtTip3);
    }
    // Converts the last id tried into its resource name for the message. An id without a name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
