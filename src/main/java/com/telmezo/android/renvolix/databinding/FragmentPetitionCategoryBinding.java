/*
 * Wraps an inflated fragment_petition_category layout, whose root is a FrameLayout, holding an
 * EmptyView, a create button, title and description text, a RecyclerView and a SmartRefreshLayout.
 * The inflate overloads and direct callers all go through bind, which looks up the six ids in
 * order and throws at the first absent one, so a returned object has every field set. The refresh
 * layout, list and EmptyView are only referenced here; no adapter, listener or state is set on
 * them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

/**
 * Binding for fragment_petition_category: one field for each view with an id.
 */
public final class FragmentPetitionCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final Button petitionCreateBtn;

  @NonNull
  public final TextView petitionDesc;

  @NonNull
  public final TextView petitionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Comes from the SmartRefreshLayout library; a view with this id of a different class fails the
   * cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; only bind creates instances, after all six lookups succeed.
   */
  private FragmentPetitionCategoryBinding(@NonNull FrameLayout rootView, @NonNull EmptyView loadView, @NonNull Button petitionCreateBtn, @NonNull TextView petitionDesc, @NonNull TextView petitionTitle, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.petitionCreateBtn = petitionCreateBtn;
    this.petitionDesc = petitionDesc;
    this.petitionTitle = petitionTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetitionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetitionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so the inflater can build layout params, but attaching is left to the check
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_petition_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetitionCategoryBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants; a null result throws right away with the id's
    // resource name, leaving the later ids unchecked.
    EmptyView loadView = ViewBindings.findChildViewById(rootView, R.id.load_view);
    if (loadView == null) {
      // For this view the message would end in ":id/load_view", the package:type/name form from
      // getResourceName.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.load_view)));
    }
    Button petitionCreateBtn = ViewBindings.findChildViewById(rootView, R.id.petition_create_btn);
    if (petitionCreateBtn == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.petition_create_btn)));
    }
    TextView petitionDesc = ViewBindings.findChildViewById(rootView, R.id.petition_desc);
    if (petitionDesc == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.petition_desc)));
    }
    TextView petitionTitle = ViewBindings.findChildViewById(rootView, R.id.petition_title);
    if (petitionTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.petition_title)));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
    }
    // Casting the root last means a root that is not a FrameLayout surfaces as ClassCastException
    // only after every child was found.
    return new FragmentPetitionCategoryBinding((FrameLayout) rootView, loadView, petitionCreateBtn, petitionDesc, petitionTitle, recyclerView, refreshLayout);
  }
}
