/*
 * Gives typed access to the views of the item_money_transfers_history layout: two Space views, two
 * images, a plain View, and four labels, all inside a ConstraintLayout root. The inflate methods
 * build the tree and hand it to bind, which finds nine children by ID in a fixed order and throws
 * NullPointerException naming the first one missing. The root is held twice, as rootView and as
 * the public briefcaseChildItemContainer, both pointing at one object.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ItemMoneyTransfersHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Space, so the layout's view with this ID must be a Space or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Space accountWidthSpacer;

  @NonNull
  public final Space arrowSpacer;

  @NonNull
  public final ConstraintLayout briefcaseChildItemContainer;

  @NonNull
  public final ImageView itemHistorySeparator;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView moneyHistoryAmount;

  /**
   * Declared as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View moneyHistoryDivider;

  @NonNull
  public final TextView moneyHistoryLeftAccount;

  @NonNull
  public final TextView moneyHistoryRightAccount;

  @NonNull
  public final TextView moneyHistoryTitle;

  private ItemMoneyTransfersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space accountWidthSpacer, @NonNull Space arrowSpacer,
      @NonNull ConstraintLayout briefcaseChildItemContainer,
      @NonNull ImageView itemHistorySeparator, @NonNull ImageView itemImage,
      @NonNull TextView moneyHistoryAmount, @NonNull View moneyHistoryDivider,
      @NonNull TextView moneyHistoryLeftAccount, @NonNull TextView moneyHistoryRightAccount,
      @NonNull TextView moneyHistoryTitle) {
    this.rootView = rootView;
    this.accountWidthSpacer = accountWidthSpacer;
    this.arrowSpacer = arrowSpacer;
    this.briefcaseChildItemContainer = briefcaseChildItemContainer;
    this.itemHistorySeparator = itemHistorySeparator;
    this.itemImage = itemImage;
    this.moneyHistoryAmount = moneyHistoryAmount;
    this.moneyHistoryDivider = moneyHistoryDivider;
    this.moneyHistoryLeftAccount = moneyHistoryLeftAccount;
    this.moneyHistoryRightAccount = moneyHistoryRightAccount;
    this.moneyHistoryTitle = moneyHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneyTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneyTransfersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps attachment under the caller's flag;
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.item_money_transfers_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyTransfersHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the ID of the failed lookup out of the block; with both Space views and
    // itemHistorySeparator found but itemImage absent, the error names itemImage.
    missingId: {
      id = R.id.accountWidthSpacer;
      Space accountWidthSpacer = ViewBindings.findChildViewById(rootView, id);
      if (accountWidthSpacer == null) {
        break missingId;
      }

      id = R.id.arrowSpacer;
      Space arrowSpacer = ViewBindings.findChildViewById(rootView, id);
      if (arrowSpacer == null) {
        break missingId;
      }

      // The root itself is this container; it is cast after the two Space lookups, so a missing
      // Space is reported before a wrong root type.
      ConstraintLayout briefcaseChildItemContainer = (ConstraintLayout) rootView;

      id = R.id.itemHistorySeparator;
      ImageView itemHistorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemHistorySeparator == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.moneyHistoryAmount;
      TextView moneyHistoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (moneyHistoryAmount == null) {
        break missingId;
      }

      id = R.id.moneyHistoryDivider;
      View moneyHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (moneyHistoryDivider == null) {
        break missingId;
      }

      id = R.id.moneyHistoryLeftAccount;
      TextView moneyHistoryLeftAccount = ViewBindings.findChildViewById(rootView, id);
      if (moneyHistoryLeftAccount == null) {
        break missingId;
      }

      id = R.id.moneyHistoryRightAccount;
      TextView moneyHistoryRightAccount = ViewBindings.findChildViewById(rootView, id);
      if (moneyHistoryRightAccount == null) {
        break missingId;
      }

      id = R.id.moneyHistoryTitle;
      TextView moneyHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyHistoryTitle == null) {
        break missingId;
      }

      return new ItemMoneyTransfersHistoryBinding((ConstraintLayout) rootView, accountWidthSpacer,
          arrowSpacer, briefcaseChildItemContainer, itemHistorySeparator, itemImage,
          moneyHistoryAmount, moneyHistoryDivider, moneyHistoryLeftAccount,
          moneyHistoryRightAccount, moneyHistoryTitle);
    }
    // Reached only through a break; the resource name keeps the message readable instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
