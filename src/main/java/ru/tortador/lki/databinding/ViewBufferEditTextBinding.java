/*
 * Wraps an input widget layout that combines a Material text field with a description, icon,
 * buffer text, symbol and a line view. inflate loads the layout and passes its root to bind, which
 * requires seven children by id in a fixed order and casts the root to ConstraintLayout. The first
 * missing id ends the lookups with a NullPointerException naming it, so every field of a returned
 * instance is non-null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.tortador.lki.R;

public final class ViewBufferEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up directly from the root, independently of inputLayout, so both references are
   * resolved by their own ids rather than one being derived from the other.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView inputBuffer;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView symbol;

  /**
   * Private, so instances come only from bind after all seven children have been found; the
   * constructor just stores them.
   */
  private ViewBufferEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextInputEditText input,
      @NonNull TextView inputBuffer, @NonNull TextInputLayout inputLayout, @NonNull View line,
      @NonNull TextView symbol) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.input = input;
    this.inputBuffer = inputBuffer;
    this.inputLayout = inputLayout;
    this.line = line;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBufferEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBufferEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's top view that bind casts; attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_buffer_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding the seven ids; each local's declared type is the cast applied to
   * the found view, so an id on a view of another type throws ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public static ViewBufferEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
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

      id = R.id.inputBuffer;
      TextView inputBuffer = ViewBindings.findChildViewById(rootView, id);
      if (inputBuffer == null) {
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

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast happens only here, after the
      // lookups.
      return new ViewBufferEditTextBinding((ConstraintLayout) rootView, description, icon, input,
          inputBuffer, inputLayout, line, symbol);
    }
    // For example, with description, icon and input present but inputBuffer absent, id was last
    // set to R.id.inputBuffer, so that name is reported and inputLayout, line and symbol are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
