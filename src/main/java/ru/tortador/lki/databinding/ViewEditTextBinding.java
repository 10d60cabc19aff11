/*
 * Binds view_edit_text: a LinearLayout root containing a TextInputLayout with its
 * TextInputEditText, an icon, a plain View named line, and a description text. bind resolves the
 * five ids in sequence and throws, naming the first one it cannot find. Callers obtain the binding
 * through inflate or bind and then work on its final public fields.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.tortador.lki.R;

/**
 * Binding for R.layout.view_edit_text: the input, its icon, underline and description of CorrectEditText,
 * PasswordEditText and DatePickerEditText.
 */
public final class ViewEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * The editable field. It is bound separately from inputLayout even though both come from the
   * Material text field library.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Typed only as View, so any element carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private ViewEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull View line) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.input = input;
    this.inputLayout = inputLayout;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the given parent lets the root get that parent's layout params while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.view_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is description, icon, input, inputLayout, line. For instance, a layout lacking
    // inputLayout reports inputLayout, after description, icon and input were found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.line;
      // The lookup returns View, so it cannot fail on type. Only a missing line id ends the block
      // here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A ConstraintLayout root, for example, throws
      // ClassCastException here, after all five lookups succeeded.
      return new ViewEditTextBinding((LinearLayout) rootView, description, icon, input, inputLayout,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
