/*
 * Binds the error snackbar layout. bind finds the icon and title inside the ConstraintLayout root
 * and also exposes that root a second time as snackbarRoot. inflate creates the tree and routes it
 * through bind, so both paths share the same checks and the same exception for a missing view.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ErrorSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView snackbarIcon;

  @NonNull
  public final ConstraintLayout snackbarRoot;

  @NonNull
  public final TextView snackbarTitle;

  private ErrorSnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView snackbarIcon,
      @NonNull ConstraintLayout snackbarRoot, @NonNull TextView snackbarTitle) {
    this.rootView = rootView;
    this.snackbarIcon = snackbarIcon;
    this.snackbarRoot = snackbarRoot;
    this.snackbarTitle = snackbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call itself never attaches; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.error_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorSnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Only two ids are checked here. If snackbar_icon is missing, id holds that value and
    // snackbar_title is never looked up.
    missingId: {
      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      // The root view itself is the snackbarRoot field, so it is cast rather than searched for,
      // and no id is recorded for it.
      ConstraintLayout snackbarRoot = (ConstraintLayout) rootView;

      id = R.id.snackbar_title;
      TextView snackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTitle == null) {
        break missingId;
      }

      // rootView and snackbarRoot are the same object, passed twice.
      return new ErrorSnackbarBinding((ConstraintLayout) rootView, snackbarIcon, snackbarRoot,
          snackbarTitle);
    }
    // Resolves the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
