/*
 * Holds the views of the item_trade_account layout: three text views, four images, and the root
 * ConstraintLayout, which is also exposed as accountItemContainer. The inflate overloads create
 * the tree from R.layout.item_trade_account and pass its root to bind. bind resolves every child
 * by id before calling the private constructor, so a returned binding never has a null field.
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

import ru.tortador.lki.R;

public final class ItemTradeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAmount;

  /**
   * Refers to the same ConstraintLayout instance as rootView and getRoot(), so a change made
   * through one is visible through the other.
   */
  @NonNull
  public final ConstraintLayout accountItemContainer;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView accountTotal;

  @NonNull
  public final ImageView briefcaseIcon;

  @NonNull
  public final ImageView cardTypeImage;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  private ItemTradeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAmount, @NonNull ConstraintLayout accountItemContainer,
      @NonNull TextView accountTitle, @NonNull TextView accountTotal,
      @NonNull ImageView briefcaseIcon, @NonNull ImageView cardTypeImage,
      @NonNull ImageView leftArrow, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.accountAmount = accountAmount;
    this.accountItemContainer = accountItemContainer;
    this.accountTitle = accountTitle;
    this.accountTotal = accountTotal;
    this.briefcaseIcon = briefcaseIcon;
    this.cardTypeImage = cardTypeImage;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here, and attaching happens below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_trade_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, leaving id on that view so the
    // message can name it through getResourceName. getResourceName yields the package, type and
    // entry of the resource.
    missingId: {
      id = R.id.accountAmount;
      TextView accountAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountAmount == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it is taken by cast:
      // findChildViewById searches only the root's children and would not return the root. The
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout accountItemContainer = (ConstraintLayout) rootView;

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.accountTotal;
      TextView accountTotal = ViewBindings.findChildViewById(rootView, id);
      if (accountTotal == null) {
        break missingId;
      }

      id = R.id.briefcaseIcon;
      ImageView briefcaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseIcon == null) {
        break missingId;
      }

      id = R.id.cardTypeImage;
      ImageView cardTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeImage == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new ItemTradeAccountBinding((ConstraintLayout) rootView, accountAmount,
          accountItemContainer, accountTitle, accountTotal, briefcaseIcon, cardTypeImage, leftArrow,
          rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
