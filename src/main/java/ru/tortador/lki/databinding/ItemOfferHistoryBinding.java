/*
 * Holds the views of the item_offer_history layout: a CardView root with six TextViews, a
 * LetterIconView, a Material Chip and an inner ConstraintLayout. inflate builds the tree and
 * passes it to bind, which resolves nine children by id, one after another. A child that is absent
 * stops the lookup, and its id becomes the NullPointerException message. The root itself fills
 * offerHistoryItemCard, so that field and getRoot share one object.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;

public final class ItemOfferHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionType;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TextView name;

  /**
   * This is the root CardView, assigned by a cast in bind.
   */
  @NonNull
  public final CardView offerHistoryItemCard;

  @NonNull
  public final ConstraintLayout offerHistoryItemContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  /**
   * The lookup result is cast to Chip on assignment, so a view with the status id of another class
   * throws ClassCastException.
   */
  @NonNull
  public final Chip status;

  @NonNull
  public final TextView subTitle;

  private ItemOfferHistoryBinding(@NonNull CardView rootView, @NonNull TextView actionType,
      @NonNull TextView amount, @NonNull LetterIconView icon, @NonNull TextView name,
      @NonNull CardView offerHistoryItemCard, @NonNull ConstraintLayout offerHistoryItemContainer,
      @NonNull TextView price, @NonNull TextView quantity, @NonNull Chip status,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.actionType = actionType;
    this.amount = amount;
    this.icon = icon;
    this.name = name;
    this.offerHistoryItemCard = offerHistoryItemCard;
    this.offerHistoryItemContainer = offerHistoryItemContainer;
    this.price = price;
    this.quantity = quantity;
    this.status = status;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then calls addView on parent
   * when attachToParent is true. parent cannot be null in that case.
   */
  @NonNull
  public static ItemOfferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferHistoryBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.actionType;
      TextView actionType = ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.icon;
      LetterIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView. This happens after actionType,
      // amount, icon and name are found.
      CardView offerHistoryItemCard = (CardView) rootView;

      id = R.id.offerHistoryItemContainer;
      ConstraintLayout offerHistoryItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerHistoryItemContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new ItemOfferHistoryBinding((CardView) rootView, actionType, amount, icon, name,
          offerHistoryItemCard, offerHistoryItemContainer, price, quantity, status, subTitle);
    }
    // The id left by the break becomes a resource name. If subTitle is the absent child, the
    // message ends with package:id/subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
