/*
 * Wraps one inflated layout whose root must be a LinearLayout and exposes fourteen of its child
 * views as final fields, so callers reach them without their own lookups. Control runs from either
 * inflate overload into bind, which looks up every child by ID and only then calls the private
 * constructor. A binding therefore exists only when all fourteen children were found. One child,
 * realFeedbackOptions, is held as a nested binding rather than as a plain view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.renlefen.mgp.wrapper.R;

public final class ActivityRealFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must itself
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etxtSinger;

  @NonNull
  public final EditText etxtSong;

  @NonNull
  public final EditText realFeedbackContact;

  @NonNull
  public final EditText realFeedbackContent;

  @NonNull
  public final RecyclerView realFeedbackList;

  /**
   * Held as a nested binding rather than a view: bind finds the child with this ID as a plain View
   * and passes it to ItemRealFeedbackOptionsBinding.bind.
   */
  @NonNull
  public final ItemRealFeedbackOptionsBinding realFeedbackOptions;

  @NonNull
  public final RelativeLayout realFeedbackOptionsContainer;

  @NonNull
  public final TextView realFeedbackSave;

  @NonNull
  public final TextView realFeedbackTvCount;

  @NonNull
  public final RelativeLayout rlSongContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFeedbackVideosUploadLimit;

  @NonNull
  public final TextView txtSinger;

  @NonNull
  public final TextView txtSong;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references and checks nothing itself.
   */
  private ActivityRealFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etxtSinger,
      @NonNull EditText etxtSong, @NonNull EditText realFeedbackContact,
      @NonNull EditText realFeedbackContent, @NonNull RecyclerView realFeedbackList,
      @NonNull ItemRealFeedbackOptionsBinding realFeedbackOptions,
      @NonNull RelativeLayout realFeedbackOptionsContainer, @NonNull TextView realFeedbackSave,
      @NonNull TextView realFeedbackTvCount, @NonNull RelativeLayout rlSongContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvFeedbackVideosUploadLimit,
      @NonNull TextView txtSinger, @NonNull TextView txtSong) {
    this.rootView = rootView;
    this.etxtSinger = etxtSinger;
    this.etxtSong = etxtSong;
    this.realFeedbackContact = realFeedbackContact;
    this.realFeedbackContent = realFeedbackContent;
    this.realFeedbackList = realFeedbackList;
    this.realFeedbackOptions = realFeedbackOptions;
    this.realFeedbackOptionsContainer = realFeedbackOptionsContainer;
    this.realFeedbackSave = realFeedbackSave;
    this.realFeedbackTvCount = realFeedbackTvCount;
    this.rlSongContainer = rlSongContainer;
    this.toolbar = toolbar;
    this.tvFeedbackVideosUploadLimit = tvFeedbackVideosUploadLimit;
    this.txtSinger = txtSinger;
    this.txtSong = txtSong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached anywhere. The inflater also has no
    // parent to build the root's layout params from, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the new root rather than parent. A given
    // parent still supplies layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558613, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before it searches, so a break out of this block leaves id holding
    // the ID that was not found. The code after the block reads that id to build the error.
    missingId: {
      // Example: if this lookup succeeds but the next one returns null, id is 2131364556 when the
      // break runs. The exception then names that resource, not this one.
      id = 2131364555;
      EditText etxtSinger = ViewBindings.findChildViewById(rootView, id);
      if (etxtSinger == null) {
        break missingId;
      }

      id = 2131364556;
      EditText etxtSong = ViewBindings.findChildViewById(rootView, id);
      if (etxtSong == null) {
        break missingId;
      }

      id = 2131370116;
      EditText realFeedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackContact == null) {
        break missingId;
      }

      id = 2131370117;
      EditText realFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackContent == null) {
        break missingId;
      }

      id = 2131370118;
      RecyclerView realFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackList == null) {
        break missingId;
      }

      id = 2131370119;
      View realFeedbackOptions = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackOptions == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives a non-null
      // view.
      ItemRealFeedbackOptionsBinding binding_realFeedbackOptions = ItemRealFeedbackOptionsBinding.bind(realFeedbackOptions);

      id = 2131370120;
      RelativeLayout realFeedbackOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackOptionsContainer == null) {
        break missingId;
      }

      id = 2131370121;
      TextView realFeedbackSave = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackSave == null) {
        break missingId;
      }

      id = 2131370122;
      TextView realFeedbackTvCount = ViewBindings.findChildViewById(rootView, id);
      if (realFeedbackTvCount == null) {
        break missingId;
      }

      id = 2131370537;
      RelativeLayout rlSongContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSongContainer == null) {
        break missingId;
      }

      // Looked up through the imported R class rather than a numeric literal. It is checked like
      // every other child and throws the same way if absent.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131373326;
      TextView tvFeedbackVideosUploadLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackVideosUploadLimit == null) {
        break missingId;
      }

      id = 2131373567;
      TextView txtSinger = ViewBindings.findChildViewById(rootView, id);
      if (txtSinger == null) {
        break missingId;
      }

      id = 2131373568;
      TextView txtSong = ViewBindings.findChildViewById(rootView, id);
      if (txtSong == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityRealFeedbackBinding((LinearLayout) rootView, etxtSinger, etxtSong,
          realFeedbackContact, realFeedbackContent, realFeedbackList, binding_realFeedbackOptions,
          realFeedbackOptionsContainer, realFeedbackSave, realFeedbackTvCount, rlSongContainer,
          toolbar, tvFeedbackVideosUploadLimit, txtSinger, txtSong);
    }
    // getResourceName turns the failed numeric ID into its resource name, so the message
    // identifies which child view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
