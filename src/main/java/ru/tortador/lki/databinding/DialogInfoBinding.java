/*
 * Binds the dialog_info layout's OK button, description and title to fields. inflate builds the
 * tree and hands its root to bind. bind checks the three children in turn and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 * The root must be a LinearLayout.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root, and attachToParent set to true needs it
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnOk;
      // The generic lookup casts to AppCompatButton, so a plain Button under this id would throw
      // ClassCastException.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups have passed.
      return new DialogInfoBinding((LinearLayout) rootView, btnOk, description, title);
    }
    // Reached only by a break; if description is missing, the message ends in
    // <package>:id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
