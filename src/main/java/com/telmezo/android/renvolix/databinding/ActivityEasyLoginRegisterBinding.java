/*
 * Inflates the activity_easy_login_register layout and resolves its required children into typed
 * final fields, so callers reach them without repeated lookups. Callers either use an inflate
 * overload, which inflates the layout and hands the new tree to bind, or call bind directly on a
 * tree they already hold. bind looks up each child in a fixed order and throws at the first one
 * that is absent, naming it by resource name. An instance is built only after every lookup has
 * returned a view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds one reference per required child. Every field is final and set only by the private
 * constructor, so instances come only from bind.
 */
public final class ActivityEasyLoginRegisterBinding implements ViewBinding {
  /**
   * Root of the tree that was bound. getRoot returns it, and it is the same object as the public
   * root field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bindConfirm;

  @NonNull
  public final TextView bindMessage;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView registerBoy;

  @NonNull
  public final TextView registerBoyTxt;

  @NonNull
  public final TextView registerCheckLocalHistory;

  @NonNull
  public final View registerCheckLocalHistoryUnderline;

  @NonNull
  public final TextView registerConfirm;

  @NonNull
  public final ImageView registerGirl;

  @NonNull
  public final TextView registerGirlTxt;

  /**
   * A ConstraintLayout helper that positions other children. It is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline registerGuideLine1;

  @NonNull
  public final ImageView registerLoginEmail;

  @NonNull
  public final ImageView registerLoginFb;

  @NonNull
  public final ImageView registerLoginGoogle;

  @NonNull
  public final ImageView registerLoginLine;

  @NonNull
  public final ImageView registerLoginMobile;

  @NonNull
  public final ImageView registerLoginTw;

  @NonNull
  public final ImageView registerNone;

  @NonNull
  public final TextView registerNoneTxt;

  @NonNull
  public final HorizontalScrollView registerOtherLoginContainer;

  @NonNull
  public final TextView registerOtherLoginTxt;

  @NonNull
  public final View registerScreenNameDivider;

  @NonNull
  public final EditText registerScreenNameEt;

  @NonNull
  public final TextView registerScreenNameHint;

  @NonNull
  public final ImageView registerScreenNameIcon;

  @NonNull
  public final ConstraintLayout rlBindContainer;

  @NonNull
  public final ConstraintLayout rlRegisterContainer;

  /**
   * The same FrameLayout as rootView, exposed publicly. bind casts the passed view for it rather
   * than looking up a child.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null. Arguments follow the field order, with root passed alongside rootView.
   */
  private ActivityEasyLoginRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bindConfirm, @NonNull TextView bindMessage, @NonNull ImageView btnClose,
      @NonNull ImageView registerBoy, @NonNull TextView registerBoyTxt,
      @NonNull TextView registerCheckLocalHistory, @NonNull View registerCheckLocalHistoryUnderline,
      @NonNull TextView registerConfirm, @NonNull ImageView registerGirl,
      @NonNull TextView registerGirlTxt, @NonNull Guideline registerGuideLine1,
      @NonNull ImageView registerLoginEmail, @NonNull ImageView registerLoginFb,
      @NonNull ImageView registerLoginGoogle, @NonNull ImageView registerLoginLine,
      @NonNull ImageView registerLoginMobile, @NonNull ImageView registerLoginTw,
      @NonNull ImageView registerNone, @NonNull TextView registerNoneTxt,
      @NonNull HorizontalScrollView registerOtherLoginContainer,
      @NonNull TextView registerOtherLoginTxt, @NonNull View registerScreenNameDivider,
      @NonNull EditText registerScreenNameEt, @NonNull TextView registerScreenNameHint,
      @NonNull ImageView registerScreenNameIcon, @NonNull ConstraintLayout rlBindContainer,
      @NonNull ConstraintLayout rlRegisterContainer, @NonNull FrameLayout root,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bindConfirm = bindConfirm;
    this.bindMessage = bindMessage;
    this.btnClose = btnClose;
    this.registerBoy = registerBoy;
    this.registerBoyTxt = registerBoyTxt;
    this.registerCheckLocalHistory = registerCheckLocalHistory;
    this.registerCheckLocalHistoryUnderline = registerCheckLocalHistoryUnderline;
    this.registerConfirm = registerConfirm;
    this.registerGirl = registerGirl;
    this.registerGirlTxt = registerGirlTxt;
    this.registerGuideLine1 = registerGuideLine1;
    this.registerLoginEmail = registerLoginEmail;
    this.registerLoginFb = registerLoginFb;
    this.registerLoginGoogle = registerLoginGoogle;
    this.registerLoginLine = registerLoginLine;
    this.registerLoginMobile = registerLoginMobile;
    this.registerLoginTw = registerLoginTw;
    this.registerNone = registerNone;
    this.registerNoneTxt = registerNoneTxt;
    this.registerOtherLoginContainer = registerOtherLoginContainer;
    this.registerOtherLoginTxt = registerOtherLoginTxt;
    this.registerScreenNameDivider = registerScreenNameDivider;
    this.registerScreenNameEt = registerScreenNameEt;
    this.registerScreenNameHint = registerScreenNameHint;
    this.registerScreenNameIcon = registerScreenNameIcon;
    this.rlBindContainer = rlBindContainer;
    this.rlRegisterContainer = rlRegisterContainer;
    this.root = root;
    this.titleContainer = titleContainer;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater ignores the
   * layout_ attributes on the XML root.
   */
  @NonNull
  public static ActivityEasyLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and attaching is done by hand below. A non-null parent still lets the root's layout_
    // attributes produce LayoutParams for that parent.
    View root = inflater.inflate(R.layout.activity_easy_login_register, parent, false);
    // parent is @Nullable, but when attachToParent is true it must be non-null, otherwise addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing, the exception is thrown after the
    // view has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. rootView itself must be a FrameLayout,
   * or the cast for root throws ClassCastException.
   */
  @NonNull
  public static ActivityEasyLoginRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing
    // resource, and control falls through to the throw. The return inside is reached only when all
    // thirty child lookups succeed.
    missingId: {
      id = R.id.bind_confirm;
      // findChildViewById searches the descendants of rootView, not rootView's own id, and returns
      // null instead of throwing when nothing matches. If two descendants share an id, the first
      // one found in child order is used.
      TextView bindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bindConfirm == null) {
        break missingId;
      }

      id = R.id.bind_message;
      TextView bindMessage = ViewBindings.findChildViewById(rootView, id);
      if (bindMessage == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.register_boy;
      ImageView registerBoy = ViewBindings.findChildViewById(rootView, id);
      if (registerBoy == null) {
        break missingId;
      }

      id = R.id.register_boy_txt;
      TextView registerBoyTxt = ViewBindings.findChildViewById(rootView, id);
      if (registerBoyTxt == null) {
        break missingId;
      }

      id = R.id.register_check_local_history;
      TextView registerCheckLocalHistory = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckLocalHistory == null) {
        break missingId;
      }

      id = R.id.register_check_local_history_underline;
      // Typed as a plain View, so any widget may carry this id. The other lookups rely on the
      // generic return type, so a layout that used an incompatible class would throw
      // ClassCastException at the assignment.
      View registerCheckLocalHistoryUnderline = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckLocalHistoryUnderline == null) {
        break missingId;
      }

      id = R.id.register_confirm;
      TextView registerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirm == null) {
        break missingId;
      }

      id = R.id.register_girl;
      ImageView registerGirl = ViewBindings.findChildViewById(rootView, id);
      if (registerGirl == null) {
        break missingId;
      }

      id = R.id.register_girl_txt;
      TextView registerGirlTxt = ViewBindings.findChildViewById(rootView, id);
      if (registerGirlTxt == null) {
        break missingId;
      }

      id = R.id.register_guide_line_1;
      Guideline registerGuideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (registerGuideLine1 == null) {
        break missingId;
      }

      id = R.id.register_login_email;
      ImageView registerLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginEmail == null) {
        break missingId;
      }

      id = R.id.register_login_fb;
      ImageView registerLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginFb == null) {
        break missingId;
      }

      id = R.id.register_login_google;
      ImageView registerLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginGoogle == null) {
        break missingId;
      }

      id = R.id.register_login_line;
      ImageView registerLoginLine = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginLine == null) {
        break missingId;
      }

      id = R.id.register_login_mobile;
      ImageView registerLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginMobile == null) {
        break missingId;
      }

      id = R.id.register_login_tw;
      ImageView registerLoginTw = ViewBindings.findChildViewById(rootView, id);
      if (registerLoginTw == null) {
        break missingId;
      }

      id = R.id.register_none;
      ImageView registerNone = ViewBindings.findChildViewById(rootView, id);
      if (registerNone == null) {
        break missingId;
      }

      id = R.id.register_none_txt;
      TextView registerNoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (registerNoneTxt == null) {
        break missingId;
      }

      id = R.id.register_other_login_container;
      HorizontalScrollView registerOtherLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerOtherLoginContainer == null) {
        break missingId;
      }

      id = R.id.register_other_login_txt;
      TextView registerOtherLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (registerOtherLoginTxt == null) {
        break missingId;
      }

      id = R.id.register_screen_name_divider;
      View registerScreenNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (registerScreenNameDivider == null) {
        break missingId;
      }

      id = R.id.register_screen_name_et;
      EditText registerScreenNameEt = ViewBindings.findChildViewById(rootView, id);
      if (registerScreenNameEt == null) {
        break missingId;
      }

      id = R.id.register_screen_name_hint;
      TextView registerScreenNameHint = ViewBindings.findChildViewById(rootView, id);
      if (registerScreenNameHint == null) {
        break missingId;
      }

      id = R.id.register_screen_name_icon;
      ImageView registerScreenNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerScreenNameIcon == null) {
        break missingId;
      }

      id = R.id.rl_bind_container;
      ConstraintLayout rlBindContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBindContainer == null) {
        break missingId;
      }

      id = R.id.rl_register_container;
      ConstraintLayout rlRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterContainer == null) {
        break missingId;
      }

      // The root is the passed view itself, not a child lookup. This cast runs before the last
      // three lookups, so a non-FrameLayout root fails here even if those children exist.
      FrameLayout root = (FrameLayout) rootView;

      // This id is taken from com.telmezo.basic's R class rather than this app's, so the child in
      // the layout must carry that resource's id.
      id = com.telmezo.basic.R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Likewise taken from tech.renlefen.mgp.wrapper's R class rather than this app's.
      id = tech.renlefen.mgp.wrapper.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Repeats the earlier cast, so both the private rootView and the public root field end up
      // holding the same FrameLayout.
      return new ActivityEasyLoginRegisterBinding((FrameLayout) rootView, bindConfirm, bindMessage,
          btnClose, registerBoy, registerBoyTxt, registerCheckLocalHistory,
          registerCheckLocalHistoryUnderline, registerConfirm, registerGirl, registerGirlTxt,
          registerGuideLine1, registerLoginEmail, registerLoginFb, registerLoginGoogle,
          registerLoginLine, registerLoginMobile, registerLoginTw, registerNone, registerNoneTxt,
          registerOtherLoginContainer, registerOtherLoginTxt, registerScreenNameDivider,
          registerScreenNameEt, registerScreenNameHint, registerScreenNameIcon, rlBindContainer,
          rlRegisterContainer, root, titleContainer, tvHint, tvTitle);
    }
    // Reached only through a break, so id is the resource whose lookup failed. getResourceName
    // gives the full package:type/entry form; for example, an absent bind_message ends with
    // id/bind_message. It throws Resources.NotFoundException if rootView's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract on bind. Lookups after
    // the failing one never run, so only one missing id is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
