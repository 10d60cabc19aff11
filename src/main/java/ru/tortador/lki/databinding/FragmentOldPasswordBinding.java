/*
 * Binds the old password layout, rooted in a FrameLayout, to typed fields: a confirm button, an
 * error text, a password input, an on-screen keyboard view and two text views. bind looks up each
 * child by id and throws if one is missing. It reuses the root as container instead of searching
 * for it. inflate creates the layout and passes its root to bind.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.PasswordEditText;
import ru.tortador.lki.presentation.views.keyboard.KeyboardButtonsView;

public final class FragmentOldPasswordBinding implements ViewBinding {
  /**
   * This is the same object as container; both refer to the root passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Not looked up: bind sets it to the root view itself, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView errorOldPassword;

  @NonNull
  public final PasswordEditText inputPassword;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private FragmentOldPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout container,
      @NonNull TextView errorOldPassword, @NonNull PasswordEditText inputPassword,
      @NonNull KeyboardButtonsView keyboardButtonsView, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.errorOldPassword = errorOldPassword;
    this.inputPassword = inputPassword;
    this.keyboardButtonsView = keyboardButtonsView;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_old_password, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentOldPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first failed lookup leaves its id set. The order is btnConfirm, errorOldPassword,
    // inputPassword, keyboardButtonsView, time, then title.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // container comes from the root itself rather than from a lookup, so it has no null check. A
      // root that is not a FrameLayout throws ClassCastException here, before the remaining
      // lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.errorOldPassword;
      TextView errorOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (errorOldPassword == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      PasswordEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.keyboardButtonsView;
      KeyboardButtonsView keyboardButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new FragmentOldPasswordBinding((FrameLayout) rootView, btnConfirm, container,
          errorOldPassword, inputPassword, keyboardButtonsView, time, title);
    }
    // Reached only through a break; for example, a missing inputPassword gives a message ending
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
