/*
 * Maps a ConstraintLayout root and seven of its children to typed public fields: two images, three
 * text views, a Material text field and its layout. Both inflate overloads inflate
 * R.layout.view_icon_edit_text and pass the result to bind. bind looks up every child, stops at
 * the first one that is absent and otherwise builds the instance through the private constructor.
 * Every field is final and assigned once, so a binding always points at the tree it was built
 * from.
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

public final class ViewIconEditTextBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the ConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView notify;

  @NonNull
  public final TextView title;

  private ViewIconEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnInfo,
      @NonNull TextView description, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout editTextLayout, @NonNull ImageView icon, @NonNull TextView notify,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.description = description;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.icon = icon;
    this.notify = notify;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is off so the inflater can build LayoutParams of the
    // parent's type. Attaching is done separately on the next step.
    View root = inflater.inflate(R.layout.view_icon_edit_text, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException. The
      // view is added before bind runs, so binding sees the same tree in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after any break it still names the absent view; e.g.
      // if description is missing, id equals R.id.description when control reaches the throw.
      id = R.id.btnInfo;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. A view
      // with this id but another type throws ClassCastException instead of taking the missing-id
      // path.
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notify;
      TextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all seven children were found.
      return new ViewIconEditTextBinding((ConstraintLayout) rootView, btnInfo, description,
          editText, editTextLayout, icon, notify, title);
    }
    // Reached only through a break. The numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing child always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
