/*
 * Maps a LinearLayout root to typed fields for two images and an AppCompatButton. The root is also
 * exposed a second time as keyboardLayout. The inflate overloads inflate
 * R.layout.view_keyboard_with_middle_button and pass the root to bind. bind checks the children in
 * order and throws, naming the first absent id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewKeyboardWithMiddleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHide;

  @NonNull
  public final ImageView btnSelect;

  /**
   * Refers to the same LinearLayout as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final AppCompatButton middleButton;

  private ViewKeyboardWithMiddleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnHide, @NonNull ImageView btnSelect,
      @NonNull LinearLayout keyboardLayout, @NonNull AppCompatButton middleButton) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.btnSelect = btnSelect;
    this.keyboardLayout = keyboardLayout;
    this.middleButton = middleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardWithMiddleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardWithMiddleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it build matching LayoutParams. The view
    // is added by the next step when requested.
    View root = inflater.inflate(R.layout.view_keyboard_with_middle_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardWithMiddleButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view that caused a break.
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

      // The root doubles as keyboardLayout with no lookup. A root that is not a LinearLayout
      // throws ClassCastException before middleButton is checked.
      LinearLayout keyboardLayout = (LinearLayout) rootView;

      id = R.id.middleButton;
      // The button must be an AppCompatButton. A plain Button with this id fails the cast.
      AppCompatButton middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      return new ViewKeyboardWithMiddleButtonBinding((LinearLayout) rootView, btnHide, btnSelect,
          keyboardLayout, middleButton);
    }
    // Turns the absent id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
