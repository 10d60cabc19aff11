/*
 * Binds the item_offer layout: a CardView root whose children include seven TextViews, a
 * LetterIconView and an inner ConstraintLayout. inflate creates the tree and hands it to bind,
 * which resolves nine children by id in a fixed order. The first child that is absent ends the
 * lookup with a NullPointerException carrying its resource name. Only when all nine are found does
 * the private constructor run, storing each view in a final field.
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

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;

public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionEndDateTime;

  @NonNull
  public final TextView actionType;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TextView name;

  /**
   * Points at the root CardView itself, not at a child.
   */
  @NonNull
  public final CardView offerItemCard;

  @NonNull
  public final ConstraintLayout offerItemContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView takePart;

  private ItemOfferBinding(@NonNull CardView rootView, @NonNull TextView actionEndDateTime,
      @NonNull TextView actionType, @NonNull LetterIconView icon, @NonNull TextView name,
      @NonNull CardView offerItemCard, @NonNull ConstraintLayout offerItemContainer,
      @NonNull TextView price, @NonNull TextView quantity, @NonNull TextView subTitle,
      @NonNull TextView takePart) {
    this.rootView = rootView;
    this.actionEndDateTime = actionEndDateTime;
    this.actionType = actionType;
    this.icon = icon;
    this.name = name;
    this.offerItemCard = offerItemCard;
    this.offerItemContainer = offerItemContainer;
    this.price = price;
    this.quantity = quantity;
    this.subTitle = subTitle;
    this.takePart = takePart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only provides layout params. The explicit
   * addView then attaches when asked, which requires parent to be non-null.
   */
  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.actionEndDateTime;
      TextView actionEndDateTime = ViewBindings.findChildViewById(rootView, id);
      if (actionEndDateTime == null) {
        break missingId;
      }

      id = R.id.actionType;
      TextView actionType = ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById is generic, so its result is cast on assignment: a view with this id but
      // of another class fails with ClassCastException here.
      LetterIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting the root sits between the name and offerItemContainer lookups. A wrong root type
      // is therefore reported only after the first four children have been found.
      CardView offerItemCard = (CardView) rootView;

      id = R.id.offerItemContainer;
      ConstraintLayout offerItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerItemContainer == null) {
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

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.takePart;
      TextView takePart = ViewBindings.findChildViewById(rootView, id);
      if (takePart == null) {
        break missingId;
      }

      // rootView is cast again for the constructor. It is the same object as offerItemCard.
      return new ItemOfferBinding((CardView) rootView, actionEndDateTime, actionType, icon, name,
          offerItemCard, offerItemContainer, price, quantity, subTitle, takePart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
