/*
 * Gives typed access to the dialog_trade_history_filter layout under a FrameLayout root: a title,
 * an order text, seven FlexElectorView selectors and an apply button that is itself an included
 * layout. inflate builds the tree and passes the root to bind. bind finds each view by id, wraps
 * the apply button's view in its own LayoutBtnGradientBinding, and builds this binding only when
 * every lookup succeeds. The first missing id ends bind with a NullPointerException carrying its
 * resource name.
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
import ru.tortador.lki.presentation.views.chip.elector.FlexElectorView;

public final class DialogTradeHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view; the views inside the apply button are reached through its
   * fields.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnApply;

  /**
   * elector1 to elector7 are separate fields with separate ids; bind looks them up in numeric
   * order, which decides which one is reported when several are missing.
   */
  @NonNull
  public final FlexElectorView elector1;

  @NonNull
  public final FlexElectorView elector2;

  @NonNull
  public final FlexElectorView elector3;

  @NonNull
  public final FlexElectorView elector4;

  @NonNull
  public final FlexElectorView elector5;

  @NonNull
  public final FlexElectorView elector6;

  @NonNull
  public final FlexElectorView elector7;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView title;

  private DialogTradeHistoryFilterBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBtnGradientBinding btnApply, @NonNull FlexElectorView elector1,
      @NonNull FlexElectorView elector2, @NonNull FlexElectorView elector3,
      @NonNull FlexElectorView elector4, @NonNull FlexElectorView elector5,
      @NonNull FlexElectorView elector6, @NonNull FlexElectorView elector7,
      @NonNull TextView orderText, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.elector1 = elector1;
    this.elector2 = elector2;
    this.elector3 = elector3;
    this.elector4 = elector4;
    this.elector5 = elector5;
    this.elector6 = elector6;
    this.elector7 = elector7;
    this.orderText = orderText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the FrameLayout root; a parent, if given, only
    // supplies layout params, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_trade_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeHistoryFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.btnApply;
      // Held as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind below.
      View btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      // The nested bind runs before elector1 is searched, so anything it throws leaves this method
      // before the remaining lookups.
      LayoutBtnGradientBinding binding_btnApply = LayoutBtnGradientBinding.bind(btnApply);

      id = R.id.elector1;
      FlexElectorView elector1 = ViewBindings.findChildViewById(rootView, id);
      if (elector1 == null) {
        break missingId;
      }

      id = R.id.elector2;
      FlexElectorView elector2 = ViewBindings.findChildViewById(rootView, id);
      if (elector2 == null) {
        break missingId;
      }

      id = R.id.elector3;
      FlexElectorView elector3 = ViewBindings.findChildViewById(rootView, id);
      if (elector3 == null) {
        break missingId;
      }

      id = R.id.elector4;
      FlexElectorView elector4 = ViewBindings.findChildViewById(rootView, id);
      if (elector4 == null) {
        break missingId;
      }

      id = R.id.elector5;
      FlexElectorView elector5 = ViewBindings.findChildViewById(rootView, id);
      if (elector5 == null) {
        break missingId;
      }

      id = R.id.elector6;
      FlexElectorView elector6 = ViewBindings.findChildViewById(rootView, id);
      if (elector6 == null) {
        break missingId;
      }

      id = R.id.elector7;
      FlexElectorView elector7 = ViewBindings.findChildViewById(rootView, id);
      if (elector7 == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw btnApply view; the root must be a FrameLayout or
      // the cast throws.
      return new DialogTradeHistoryFilterBinding((FrameLayout) rootView, binding_btnApply, elector1,
          elector2, elector3, elector4, elector5, elector6, elector7, orderText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
