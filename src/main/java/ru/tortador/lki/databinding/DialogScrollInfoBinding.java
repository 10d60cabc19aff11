/*
 * Gives typed access to the views of the dialog_scroll_info layout: two border images, an OK
 * button, a scroll view, an info text and the container that is the layout's root. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each child by id before
 * calling the private constructor, so an instance exists only when every view was found. A failed
 * lookup ends bind with a NullPointerException naming the missing id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogScrollInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BottomBorder;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView info;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView topBorder;

  private DialogScrollInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView BottomBorder, @NonNull AppCompatButton btnOk,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView info,
      @NonNull ScrollView scroll, @NonNull ImageView topBorder) {
    this.rootView = rootView;
    this.BottomBorder = BottomBorder;
    this.btnOk = btnOk;
    this.dialogContainer = dialogContainer;
    this.info = info;
    this.scroll = scroll;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScrollInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build the root's layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, is returned and bound; the
    // parent only supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scroll_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.BottomBorder;
      ImageView BottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (BottomBorder == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // findChildViewById searches below the root and cannot return the root itself, so the
      // container is taken directly; a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.topBorder;
      ImageView topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      return new DialogScrollInfoBinding((ConstraintLayout) rootView, BottomBorder, btnOk,
          dialogContainer, info, scroll, topBorder);
    }
    // id still holds the last id tried, which is the one that failed: with info and scroll both
    // absent, bind stops at info and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
