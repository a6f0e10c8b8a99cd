/*
 * Binds the fragment_ranking_hot layout, whose ConstraintLayout root holds thirteen required
 * views: an avatar, a name widget, several text fields, a rule image, and a RecyclerView inside a
 * SmartRefreshLayout. The inflate methods inflate the layout and delegate to bind. bind resolves
 * each view by id in a fixed order and either passes them all to the private constructor or throws
 * for the first one absent. The fields are final and public, so callers read the views directly
 * and getRoot returns the ConstraintLayout to display.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRankingHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final View bg;

  @NonNull
  public final AppCompatImageView imgRule;

  @NonNull
  public final RelativeLayout layoutViewerHot;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDiffHot;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtHotGift;

  @NonNull
  public final TextView txtRank;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so the only way to build one is through bind, which checks every view for null first.
   */
  private FragmentRankingHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bg, @NonNull AppCompatImageView imgRule,
      @NonNull RelativeLayout layoutViewerHot, @NonNull UserMarkWidgetViewGroup name,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView txtDesc, @NonNull TextView txtDiffHot, @NonNull TextView txtHot,
      @NonNull TextView txtHotGift, @NonNull TextView txtRank, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bg = bg;
    this.imgRule = imgRule;
    this.layoutViewerHot = layoutViewerHot;
    this.name = name;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtDesc = txtDesc;
    this.txtDiffHot = txtDiffHot;
    this.txtHot = txtHot;
    this.txtHotGift = txtHotGift;
    this.txtRank = txtRank;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // while still returning the inflated root; addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_ranking_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingHotBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the error path, and id still holds that
    // view's id because it is assigned before each lookup. Example: with every view up to
    // refreshLayout present but txt_desc absent, the exception reports txt_desc and the later
    // views are never looked up.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img_rule;
      AppCompatImageView imgRule = ViewBindings.findChildViewById(rootView, id);
      if (imgRule == null) {
        break missingId;
      }

      id = R.id.layout_viewer_hot;
      RelativeLayout layoutViewerHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewerHot == null) {
        break missingId;
      }

      id = R.id.name;
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The SmartRefreshLayout is a separate required view from the RecyclerView; both must exist
      // in the layout or binding fails.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_diff_hot;
      TextView txtDiffHot = ViewBindings.findChildViewById(rootView, id);
      if (txtDiffHot == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_hot_gift;
      TextView txtHotGift = ViewBindings.findChildViewById(rootView, id);
      if (txtHotGift == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentRankingHotBinding((ConstraintLayout) rootView, avatarView, bg, imgRule,
          layoutViewerHot, name, recyclerView, refreshLayout, txtDesc, txtDiffHot, txtHot,
          txtHotGift, txtRank, txtTitle);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
