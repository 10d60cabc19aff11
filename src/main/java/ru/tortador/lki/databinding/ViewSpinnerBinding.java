/*
 * Binds R.layout.view_spinner: a LinearLayoutCompat root holding seven children, among them a
 * TextInputLayout, a TextInputEditText, a CardView and a second LinearLayoutCompat. inflate builds
 * the tree and passes its root to bind. bind looks up the children in order and returns a holder
 * with all fields non-null, or throws naming the first missing id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.tortador.lki.R;

public final class ViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final View line;

  /**
   * This is a child LinearLayoutCompat found by R.id.spinner, separate from the root.
   */
  @NonNull
  public final LinearLayoutCompat spinner;

  @NonNull
  public final CardView spinnerCard;

  private ViewSpinnerBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull View line,
      @NonNull LinearLayoutCompat spinner, @NonNull CardView spinnerCard) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.input = input;
    this.inputLayout = inputLayout;
    this.line = line;
    this.spinner = spinner;
    this.spinnerCard = spinnerCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root. attachToParent only triggers addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order is description, icon, input, inputLayout, line, spinner, spinnerCard. Because id
    // tracks the current lookup, the message names the first absent view, for example R.id.input
    // when description and icon were found but input was not.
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
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.spinner;
      LinearLayoutCompat spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerCard;
      // A view of a class other than CardView under this id fails the implicit cast with
      // ClassCastException.
      CardView spinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCard == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ViewSpinnerBinding((LinearLayoutCompat) rootView, description, icon, input,
          inputLayout, line, spinner, spinnerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
