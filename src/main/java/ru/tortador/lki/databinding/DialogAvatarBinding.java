/*
 * Binds the avatar dialog layout: a ConstraintLayout root holding a confirm button, a title, left
 * and right image buttons, a border image, a CircleClipView and a CustomRecyclerView. inflate
 * builds the tree from R.layout.dialog_avatar and passes it to bind. bind returns a binding only
 * when all seven children are present. When several are absent, only the earliest in lookup order
 * is named in the exception.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.modules.more.profile.views.CircleClipView;
import ru.tortador.lki.presentation.modules.more.profile.views.CustomRecyclerView;

public final class DialogAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CircleClipView circleClip;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userAvatarBoarder;

  @NonNull
  public final CustomRecyclerView userAvatarRV;

  private DialogAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull CircleClipView circleClip, @NonNull ImageView leftButton,
      @NonNull ImageView rightButton, @NonNull TextView title, @NonNull ImageView userAvatarBoarder,
      @NonNull CustomRecyclerView userAvatarRV) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.circleClip = circleClip;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.title = title;
    this.userAvatarBoarder = userAvatarBoarder;
    this.userAvatarRV = userAvatarRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Example: if btnOk is found but circleClip is not, the break leaves id as R.id.circleClip,
    // the remaining five lookups are skipped and the message names circleClip.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.circleClip;
      // The generic lookup result is cast on assignment, so a view with this id but of another
      // class throws ClassCastException instead of the missing-view error.
      CircleClipView circleClip = ViewBindings.findChildViewById(rootView, id);
      if (circleClip == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAvatarBoarder;
      ImageView userAvatarBoarder = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarBoarder == null) {
        break missingId;
      }

      id = R.id.userAvatarRV;
      // The same cast-on-assignment rule applies to the CustomRecyclerView type.
      CustomRecyclerView userAvatarRV = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRV == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type is reported only after all
      // seven children are found.
      return new DialogAvatarBinding((ConstraintLayout) rootView, btnOk, circleClip, leftButton,
          rightButton, title, userAvatarBoarder, userAvatarRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
