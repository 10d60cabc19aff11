/*
 * Binds R.layout.view_spinner_2: a FrameLayout root and nine child views of mixed types, among
 * them a TextInputEditText and a TextInputLayout. inflate creates the tree, and bind resolves each
 * child by id in a fixed order, failing on the first absent one. Once built, every public field is
 * non-null and getRoot returns the FrameLayout that was given to bind.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.tortador.lki.R;

public final class ViewSpinner2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout forClick;

  @NonNull
  public final ImageView hintInfo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView inputHintSpacer;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * This field is typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat title;

  /**
   * The constructor is private; bind is its only caller and supplies each argument after that
   * argument's null check.
   */
  private ViewSpinner2Binding(@NonNull FrameLayout rootView, @NonNull TextView description,
      @NonNull FrameLayout forClick, @NonNull ImageView hintInfo, @NonNull ImageView icon,
      @NonNull TextInputEditText input, @NonNull TextView inputHintSpacer,
      @NonNull TextInputLayout inputLayout, @NonNull View line,
      @NonNull LinearLayoutCompat title) {
    this.rootView = rootView;
    this.description = description;
    this.forClick = forClick;
    this.hintInfo = hintInfo;
    this.icon = icon;
    this.input = input;
    this.inputHintSpacer = inputHintSpacer;
    this.inputLayout = inputLayout;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinner2Binding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. addView below does the attaching, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_spinner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinner2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the order description, forClick, hintInfo, icon, input, inputHintSpacer,
    // inputLayout, line, title. If icon and line are both absent, id is R.id.icon at the break, so
    // icon is the one named.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forClick;
      FrameLayout forClick = ViewBindings.findChildViewById(rootView, id);
      if (forClick == null) {
        break missingId;
      }

      id = R.id.hintInfo;
      ImageView hintInfo = ViewBindings.findChildViewById(rootView, id);
      if (hintInfo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      // The result is cast to TextInputEditText through the generic return type. A view of another
      // class under this id therefore fails with ClassCastException.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputHintSpacer;
      TextView inputHintSpacer = ViewBindings.findChildViewById(rootView, id);
      if (inputHintSpacer == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayoutCompat title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the root is of another type.
      return new ViewSpinner2Binding((FrameLayout) rootView, description, forClick, hintInfo, icon,
          input, inputHintSpacer, inputLayout, line, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
