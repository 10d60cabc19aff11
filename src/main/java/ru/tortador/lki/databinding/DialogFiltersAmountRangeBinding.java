/*
 * Binds the dialog_filters_amount_range layout: two BufferEditText fields for the lower and upper
 * amount, a clear text view, a title and an apply button. The apply button lives in an included
 * layout and is held as its own nested LayoutBtnGradientBinding. inflate builds the tree and hands
 * its root to bind. bind checks each required child by id and throws a NullPointerException naming
 * the first one it cannot find. The root must be a FrameLayout.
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
import ru.tortador.lki.presentation.views.edittext.BufferEditText;

public final class DialogFiltersAmountRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding for the included button layout rather than the raw view, so the
   * button's inner views are reached through it.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnApply;

  @NonNull
  public final TextView clear;

  @NonNull
  public final BufferEditText maxAmount;

  @NonNull
  public final BufferEditText minAmount;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private DialogFiltersAmountRangeBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBtnGradientBinding btnApply, @NonNull TextView clear,
      @NonNull BufferEditText maxAmount, @NonNull BufferEditText minAmount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clear = clear;
    this.maxAmount = maxAmount;
    this.minAmount = minAmount;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersAmountRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersAmountRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; adding it to the parent is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filters_amount_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltersAmountRangeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnApply;
      View btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      // The found view becomes the root passed to the included layout's own bind, which wraps it
      // before the remaining lookups go on.
      LayoutBtnGradientBinding binding_btnApply = LayoutBtnGradientBinding.bind(btnApply);

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      // The declared BufferEditText type fixes the generic cast, so a plain EditText under this id
      // would throw ClassCastException.
      BufferEditText maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.minAmount;
      BufferEditText minAmount = ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all five lookups, so a missing child is reported
      // before a wrong root type.
      return new DialogFiltersAmountRangeBinding((FrameLayout) rootView, binding_btnApply, clear,
          maxAmount, minAmount, title);
    }
    // id holds the lookup that failed. For example, if btnApply is present but clear is absent,
    // the message ends in <package>:id/clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
