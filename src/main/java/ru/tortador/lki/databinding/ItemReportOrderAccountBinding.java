/*
 * Binds item_report_order_account, a CardView root holding an account title and a balance text.
 * bind resolves the two texts by id and exposes the root under a second name, reportItemCard. The
 * inflate overloads create the tree, optionally attach it, and then hand it to bind.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Holds the views of item_report_order_account; the root is the account card itself.
 */
public final class ItemReportOrderAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView balance;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one and the
   * same card.
   */
  @NonNull
  public final CardView reportItemCard;

  private ItemReportOrderAccountBinding(@NonNull CardView rootView, @NonNull TextView accountTitle,
      @NonNull TextView balance, @NonNull CardView reportItemCard) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.balance = balance;
    this.reportItemCard = reportItemCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportOrderAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportOrderAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_order_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportOrderAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      // The balance lookup runs only if accountTitle was found, so a layout missing both reports
      // accountTitle.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // reportItemCard is the root view itself.
      CardView reportItemCard = (CardView) rootView;

      // The root is cast twice. A non-CardView root already fails at the cast for reportItemCard
      // above, with ClassCastException rather than the missing-id exception.
      return new ItemReportOrderAccountBinding((CardView) rootView, accountTitle, balance,
          reportItemCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
