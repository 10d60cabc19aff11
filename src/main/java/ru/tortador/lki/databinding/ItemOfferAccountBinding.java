/*
 * Wraps the item_offer_account layout: a ConstraintLayout root holding three TextViews
 * (accountTitle, balance, quantity) and three ImageViews (briefcaseIcon, leftArrow, rightArrow).
 * bind is the only place the fields get filled. inflate creates the tree and forwards it, and bind
 * resolves each child by id before calling the private constructor. The root also stands in as
 * accountItemContainer.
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

public final class ItemOfferAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout accountItemContainer;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView briefcaseIcon;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView rightArrow;

  private ItemOfferAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountItemContainer, @NonNull TextView accountTitle,
      @NonNull TextView balance, @NonNull ImageView briefcaseIcon, @NonNull ImageView leftArrow,
      @NonNull TextView quantity, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.accountItemContainer = accountItemContainer;
    this.accountTitle = accountTitle;
    this.balance = balance;
    this.briefcaseIcon = briefcaseIcon;
    this.leftArrow = leftArrow;
    this.quantity = quantity;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params and attaches by hand afterwards. A null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemOfferAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferAccountBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup. No id is set yet, and none is needed, because every break comes
      // later.
      ConstraintLayout accountItemContainer = (ConstraintLayout) rootView;

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.briefcaseIcon;
      ImageView briefcaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseIcon == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // rightArrow is checked last, so if only it is absent, the error names
      // package:id/rightArrow.
      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new ItemOfferAccountBinding((ConstraintLayout) rootView, accountItemContainer,
          accountTitle, balance, briefcaseIcon, leftArrow, quantity, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
