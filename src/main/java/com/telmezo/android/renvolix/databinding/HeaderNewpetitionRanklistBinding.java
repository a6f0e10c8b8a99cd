/*
 * Binds header_newpetition_ranklist, a LinearLayout root with two TextViews. inflate loads the
 * layout and passes the root to bind, which fetches both children by ID and returns the holder, or
 * throws naming the absent one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class HeaderNewpetitionRanklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView petitionDesc;

  @NonNull
  public final TextView petitionTitle;

  private HeaderNewpetitionRanklistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView petitionDesc, @NonNull TextView petitionTitle) {
    this.rootView = rootView;
    this.petitionDesc = petitionDesc;
    this.petitionTitle = petitionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNewpetitionRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNewpetitionRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false regardless, so bind receives the layout's root and not parent;
    // attaching, when asked for, is done by addView.
    View root = inflater.inflate(R.layout.header_newpetition_ranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNewpetitionRanklistBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.petition_desc;
      // petition_desc is checked before petition_title, so when both are missing the message names
      // petition_desc.
      TextView petitionDesc = ViewBindings.findChildViewById(rootView, id);
      if (petitionDesc == null) {
        break missingId;
      }

      id = R.id.petition_title;
      TextView petitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (petitionTitle == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException here.
      return new HeaderNewpetitionRanklistBinding((LinearLayout) rootView, petitionDesc,
          petitionTitle);
    }
    // id holds the ID of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
