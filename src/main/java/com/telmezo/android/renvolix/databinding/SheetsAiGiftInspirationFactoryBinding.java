/*
 * Binds the sheets_ai_gift_inspiration_factory layout to typed fields for its seven required child
 * views. inflate creates the tree, optionally attaches it to a parent, and hands it to bind. bind
 * looks the views up in order and throws on the first id that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

/**
 * All fields are final, so one instance refers to exactly one inflated tree.
 */
@SuppressWarnings("all")
public final class SheetsAiGiftInspirationFactoryBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftFrameLayout btnUse;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvUse;

  /**
   * Reached only from bind once all seven lookups have returned non-null views.
   */
  private SheetsAiGiftInspirationFactoryBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftFrameLayout btnUse, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvContent, @NonNull TextView tvIntro, @NonNull TextView tvLabel1,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvIntro = tvIntro;
    this.tvLabel1 = tvLabel1;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetsAiGiftInspirationFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsAiGiftInspirationFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is done by addView below. The parent still lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.sheets_ai_gift_inspiration_factory, parent, false);
    // Needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsAiGiftInspirationFactoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and falls through to the throw, with id
    // holding the failing value.
    missingId: {
      id = R.id.btnUse;
      CftFrameLayout btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root must be a CftConstraintLayout, or this cast throws ClassCastException.
      return new SheetsAiGiftInspirationFactoryBinding((CftConstraintLayout) rootView, btnUse,
          ivBack, ivClose, rvContent, tvIntro, tvLabel1, tvUse);
    }
    // If, for example, rvContent is absent, id still equals R.id.rvContent here, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
