/*
 * Binds a ConstraintLayout-rooted tree with a required TextView error and an AppCompatButton
 * reloadButton. inflate creates the tree from its layout resource and hands it to bind, which
 * checks both children before building the binding. getRoot then returns the same root that bind
 * received.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class LayoutReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final AppCompatButton reloadButton;

  private LayoutReloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView error,
      @NonNull AppCompatButton reloadButton) {
    this.rootView = rootView;
    this.error = error;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred: the inflater is told not to attach, and the view is added
    // below only when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReloadBinding bind(@NonNull View rootView) {
    // No container field is taken here, so the root's type is checked only by the cast at
    // construction, after both children are found. A root that is not a ConstraintLayout throws
    // ClassCastException there.
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new LayoutReloadBinding((ConstraintLayout) rootView, error, reloadButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
