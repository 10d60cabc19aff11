/*
 * Binds the dialog_filters_data_range layout: start and end DatePickerEditText fields, a clear
 * text view, a title and an apply button from an included layout. inflate builds the tree and
 * passes its root to bind. bind resolves each child by id and wraps the apply button's view in its
 * own LayoutBtnGradientBinding. The first missing child stops bind with a NullPointerException
 * that names it. The root has to be a FrameLayout, which getRoot returns.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText;

public final class DialogFiltersDataRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included button layout, not the button view itself.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnApply;

  @NonNull
  public final TextView clear;

  @NonNull
  public final DatePickerEditText endDatePicker;

  @NonNull
  public final DatePickerEditText startDatePicker;

  @NonNull
  public final TextView title;

  /**
   * Private; bind supplies the arguments only after confirming that none is null.
   */
  private DialogFiltersDataRangeBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBtnGradientBinding btnApply, @NonNull TextView clear,
      @NonNull DatePickerEditText endDatePicker, @NonNull DatePickerEditText startDatePicker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clear = clear;
    this.endDatePicker = endDatePicker;
    this.startDatePicker = startDatePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersDataRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersDataRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflating; passing true for attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_filters_data_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltersDataRangeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnApply;
      View btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      // Runs before the clear lookup, so the included layout is bound even if a later lookup then
      // fails and throws.
      LayoutBtnGradientBinding binding_btnApply = LayoutBtnGradientBinding.bind(btnApply);

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      // The declared DatePickerEditText type sets the cast; a view of another class under this id
      // throws ClassCastException.
      DatePickerEditText endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      // endDatePicker is looked up before startDatePicker, so when both are missing the end field
      // is the one named.
      id = R.id.startDatePicker;
      DatePickerEditText startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFiltersDataRangeBinding((FrameLayout) rootView, binding_btnApply, clear,
          endDatePicker, startDatePicker, title);
    }
    // Only a break reaches here. For example, a layout without title passes four lookups and
    // reports <package>:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
