/*
 * Maps a FrameLayout root to typed fields for a done container, two images and a text view. The
 * root is also exposed a second time under the name keyboardLayout. The inflate overloads inflate
 * R.layout.view_keyboard_select_and_done and pass the root to bind. bind looks up four children in
 * order and casts the root. If any child is missing, it throws.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewKeyboardSelectAndDoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnDone;

  @NonNull
  public final ImageView btnHide;

  @NonNull
  public final ImageView btnSelect;

  /**
   * The same FrameLayout object as rootView, not a separate child, so changes through either field
   * affect one view.
   */
  @NonNull
  public final FrameLayout keyboardLayout;

  @NonNull
  public final TextView textDone;

  private ViewKeyboardSelectAndDoneBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat btnDone, @NonNull ImageView btnHide,
      @NonNull ImageView btnSelect, @NonNull FrameLayout keyboardLayout,
      @NonNull TextView textDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnHide = btnHide;
    this.btnSelect = btnSelect;
    this.keyboardLayout = keyboardLayout;
    this.textDone = textDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardSelectAndDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent LayoutParams and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardSelectAndDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachToRoot stays false, and attaching is left to
    // the next lines.
    View root = inflater.inflate(R.layout.view_keyboard_select_and_done, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardSelectAndDoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so the failure path can report which view was absent. A
      // missing btnHide, for example, leaves id at R.id.btnHide.
      id = R.id.btnDone;
      // btnDone must be a LinearLayoutCompat. A view of another type with this id throws
      // ClassCastException.
      LinearLayoutCompat btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHide;
      ImageView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // There is no lookup here: keyboardLayout is the root cast to FrameLayout. id keeps the
      // btnSelect value because nothing can break at this step, and a non-FrameLayout root throws
      // ClassCastException before textDone is checked.
      FrameLayout keyboardLayout = (FrameLayout) rootView;

      id = R.id.textDone;
      TextView textDone = ViewBindings.findChildViewById(rootView, id);
      if (textDone == null) {
        break missingId;
      }

      return new ViewKeyboardSelectAndDoneBinding((FrameLayout) rootView, btnDone, btnHide,
          btnSelect, keyboardLayout, textDone);
    }
    // Only reached by a break, with id still holding the absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
