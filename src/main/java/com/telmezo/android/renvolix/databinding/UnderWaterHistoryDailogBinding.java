/*
 * Binds the views of the under_water_history_dailog layout to typed fields, so callers can reach
 * them without doing their own lookups. Callers either go through one of the two inflate methods,
 * which both end in bind, or pass an already-inflated root straight to bind. bind checks the nine
 * required children in a fixed order. It calls the private constructor only when all of them are
 * found; the first one missing stops the search and raises an exception naming its resource id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UnderWaterHistoryDailogBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind passes the same cast root here and into clContainer, so the
   * two fields always refer to one object.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  /**
   * This view is not looked up by id. bind casts the root itself, so clContainer is the root
   * layout under a second name.
   */
  @NonNull
  public final CftConstraintLayout clContainer;

  @NonNull
  public final ImageView underWaterHistoryClose;

  @NonNull
  public final TextView underWaterHistoryDetail;

  @NonNull
  public final EmptyView underWaterHistoryEmpty;

  @NonNull
  public final RecyclerView underWaterHistoryList;

  /**
   * This is a ConstraintLayout Group. It controls the visibility of the views it references rather
   * than holding them as children.
   */
  @NonNull
  public final Group underWaterHistoryRecyclerTitle;

  @NonNull
  public final SmartRefreshLayout underWaterHistoryRefreshLayout;

  @NonNull
  public final TextView underWaterHistoryReward;

  @NonNull
  public final TextView underWaterHistoryTime;

  @NonNull
  public final TextView underWaterHistoryTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
   * null.
   */
  private UnderWaterHistoryDailogBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout clContainer, @NonNull ImageView underWaterHistoryClose,
      @NonNull TextView underWaterHistoryDetail, @NonNull EmptyView underWaterHistoryEmpty,
      @NonNull RecyclerView underWaterHistoryList, @NonNull Group underWaterHistoryRecyclerTitle,
      @NonNull SmartRefreshLayout underWaterHistoryRefreshLayout,
      @NonNull TextView underWaterHistoryReward, @NonNull TextView underWaterHistoryTime,
      @NonNull TextView underWaterHistoryTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.underWaterHistoryClose = underWaterHistoryClose;
    this.underWaterHistoryDetail = underWaterHistoryDetail;
    this.underWaterHistoryEmpty = underWaterHistoryEmpty;
    this.underWaterHistoryList = underWaterHistoryList;
    this.underWaterHistoryRecyclerTitle = underWaterHistoryRecyclerTitle;
    this.underWaterHistoryRefreshLayout = underWaterHistoryRefreshLayout;
    this.underWaterHistoryReward = underWaterHistoryReward;
    this.underWaterHistoryTime = underWaterHistoryTime;
    this.underWaterHistoryTitle = underWaterHistoryTitle;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderWaterHistoryDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderWaterHistoryDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it. Attaching is always done by hand just below.
    View root = inflater.inflate(R.layout.under_water_history_dailog, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderWaterHistoryDailogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below. At that point id still holds the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // instead of the missing-view message.
      CftConstraintLayout clContainer = (CftConstraintLayout) rootView;

      id = R.id.under_water_historyClose;
      // findChildViewById searches the root's children and their descendants. Each id below must
      // therefore sit inside the root, not on it.
      ImageView underWaterHistoryClose = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryClose == null) {
        break missingId;
      }

      id = R.id.under_water_historyDetail;
      TextView underWaterHistoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryDetail == null) {
        break missingId;
      }

      id = R.id.under_water_historyEmpty;
      EmptyView underWaterHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.under_water_historyList;
      RecyclerView underWaterHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryList == null) {
        break missingId;
      }

      id = R.id.under_water_historyRecyclerTitle;
      Group underWaterHistoryRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.under_water_historyRefreshLayout;
      SmartRefreshLayout underWaterHistoryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryRefreshLayout == null) {
        break missingId;
      }

      id = R.id.under_water_historyReward;
      TextView underWaterHistoryReward = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryReward == null) {
        break missingId;
      }

      id = R.id.under_water_historyTime;
      TextView underWaterHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryTime == null) {
        break missingId;
      }

      id = R.id.under_water_historyTitle;
      TextView underWaterHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (underWaterHistoryTitle == null) {
        break missingId;
      }

      // The cast repeats the one made for clContainer and yields the same object.
      return new UnderWaterHistoryDailogBinding((CftConstraintLayout) rootView, clContainer,
          underWaterHistoryClose, underWaterHistoryDetail, underWaterHistoryEmpty,
          underWaterHistoryList, underWaterHistoryRecyclerTitle, underWaterHistoryRefreshLayout,
          underWaterHistoryReward, underWaterHistoryTime, underWaterHistoryTitle);
    }
    // getResourceName turns the failing numeric id into its full resource name. For example, if
    // underWaterHistoryTime is absent, the message names the under_water_historyTime id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
