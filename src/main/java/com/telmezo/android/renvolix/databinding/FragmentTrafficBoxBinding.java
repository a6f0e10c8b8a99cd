/*
 * Binds the traffic-box layout, a LinearLayout root holding an empty view, an image, a plain view,
 * five text views and a RecyclerView, all found by ID. inflate builds
 * R.layout.fragment_traffic_box and hands the root to bind. bind checks nine IDs in declaration
 * order and reuses the root itself as trafficBoxRoot. It returns a binding only when all nine
 * views are present; otherwise it throws, naming the first missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class FragmentTrafficBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView trafficBoxIv;

  /**
   * Same object as rootView; the layout root is also exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout trafficBoxRoot;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View trafficBoxrTop;

  @NonNull
  public final TextView trafficDesc;

  @NonNull
  public final TextView trafficExplanation;

  @NonNull
  public final RecyclerView trafficRecycler;

  @NonNull
  public final TextView trafficSend;

  @NonNull
  public final TextView trafficSendList;

  @NonNull
  public final TextView trafficTitle;

  private FragmentTrafficBoxBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ImageView trafficBoxIv, @NonNull LinearLayout trafficBoxRoot,
      @NonNull View trafficBoxrTop, @NonNull TextView trafficDesc,
      @NonNull TextView trafficExplanation, @NonNull RecyclerView trafficRecycler,
      @NonNull TextView trafficSend, @NonNull TextView trafficSendList,
      @NonNull TextView trafficTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.trafficBoxIv = trafficBoxIv;
    this.trafficBoxRoot = trafficBoxRoot;
    this.trafficBoxrTop = trafficBoxrTop;
    this.trafficDesc = trafficDesc;
    this.trafficExplanation = trafficExplanation;
    this.trafficRecycler = trafficRecycler;
    this.trafficSend = trafficSend;
    this.trafficSendList = trafficSendList;
    this.trafficTitle = trafficTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root; the parent, if given,
    // only supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_traffic_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficBoxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With nine lookups, the reported ID is the earliest missing one: if traffic_desc and
    // traffic_title are both absent, the break at traffic_desc leaves id there, and traffic_title
    // is never checked.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.traffic_box_iv;
      ImageView trafficBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (trafficBoxIv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step has no null check and leaves id
      // unchanged.
      LinearLayout trafficBoxRoot = (LinearLayout) rootView;

      id = R.id.traffic_boxr_top;
      // Any view class with this ID satisfies the lookup, since the declared type is View.
      View trafficBoxrTop = ViewBindings.findChildViewById(rootView, id);
      if (trafficBoxrTop == null) {
        break missingId;
      }

      id = R.id.traffic_desc;
      TextView trafficDesc = ViewBindings.findChildViewById(rootView, id);
      if (trafficDesc == null) {
        break missingId;
      }

      id = R.id.traffic_explanation;
      TextView trafficExplanation = ViewBindings.findChildViewById(rootView, id);
      if (trafficExplanation == null) {
        break missingId;
      }

      id = R.id.traffic_recycler;
      RecyclerView trafficRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trafficRecycler == null) {
        break missingId;
      }

      id = R.id.traffic_send;
      TextView trafficSend = ViewBindings.findChildViewById(rootView, id);
      if (trafficSend == null) {
        break missingId;
      }

      id = R.id.traffic_send_list;
      TextView trafficSendList = ViewBindings.findChildViewById(rootView, id);
      if (trafficSendList == null) {
        break missingId;
      }

      id = R.id.traffic_title;
      TextView trafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once above and again here; both casts refer to the
      // same object.
      return new FragmentTrafficBoxBinding((LinearLayout) rootView, emptyView, trafficBoxIv,
          trafficBoxRoot, trafficBoxrTop, trafficDesc, trafficExplanation, trafficRecycler,
          trafficSend, trafficSendList, trafficTitle);
    }
    // This line is reached only through a break, so id holds the first ID whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
