/*
 * Binds fragment_change_password, whose FrameLayout root is also exposed as container. The other
 * typed fields are a confirm button, a keyboard view, progress, a scroll view, a title and two
 * password fields. inflate builds the tree, and bind resolves each id below the root in
 * declaration order; container needs no lookup because it is the root itself. The result is either
 * a binding with all eight fields set or a NullPointerException naming the first id not found.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.PasswordEditText;
import ru.tortador.lki.presentation.views.keyboard.KeyboardButtonsView;

/**
 * Typed view references for R.layout.fragment_change_password. Only bind creates instances, so no
 * field is ever null.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Refers to the same object as rootView, so a change made through one shows through the other.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView title;

  /**
   * Two separate PasswordEditText instances looked up by distinct ids; bind does not compare their
   * contents.
   */
  @NonNull
  public final PasswordEditText viewPassword1;

  @NonNull
  public final PasswordEditText viewPassword2;

  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout container,
      @NonNull KeyboardButtonsView keyboardButtonsView, @NonNull ProgressBar progress,
      @NonNull ScrollView scroll, @NonNull TextView title,
      @NonNull PasswordEditText viewPassword1, @NonNull PasswordEditText viewPassword2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.keyboardButtonsView = keyboardButtonsView;
    this.progress = progress;
    this.scroll = scroll;
    this.title = title;
    this.viewPassword1 = viewPassword1;
    this.viewPassword2 = viewPassword2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup, but no line sets it for container, so a failure can never report
    // that id.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root carries the container id; findChildViewById skips the root.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups after the root cast continue in field order: keyboard, progress, scroll, title,
      // then both password fields.
      id = R.id.keyboardButtonsView;
      KeyboardButtonsView keyboardButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If viewPassword1 is missing, the second field is never looked up and id stays at
      // R.id.viewPassword1.
      id = R.id.viewPassword1;
      PasswordEditText viewPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword1 == null) {
        break missingId;
      }

      id = R.id.viewPassword2;
      PasswordEditText viewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword2 == null) {
        break missingId;
      }

      // rootView is cast twice, once as container and once as the root, and both casts yield the
      // same FrameLayout. A root of another class fails at the first cast, after only btnConfirm
      // was checked.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, btnConfirm, container,
          keyboardButtonsView, progress, scroll, title, viewPassword1, viewPassword2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
