/*
 * Wraps the year-picker dialog layout in a holder with typed fields for its apply button, title
 * text and NumberPicker. Either inflate overload builds the tree from the layout and passes it to
 * bind. bind finds the three views by id below the LinearLayout root and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NumberPicker yearPicker;

  private DialogYearPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull TextView titleText,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.titleText = titleText;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The order is applyButton, titleText, yearPicker; the first null breaks out with id still set
    // to that view's id, so later views are not searched.
    missingId: {
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogYearPickerBinding((LinearLayout) rootView, applyButton, titleText,
          yearPicker);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
