/*
 * Binds the item_transfers_money layout, a CardView root that is also published as
 * transfersItemCard and that wraps a ConstraintLayout holding two text views and an image. The
 * inflate overloads build the card and call bind. bind finds each child by id in order and, before
 * any binding is built, throws with the resource name of the first missing id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ItemTransfersMoneyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView accountTotal;

  @NonNull
  public final ImageView cardTypeImage;

  /**
   * Same instance as rootView, because bind fills it by cast and not by lookup.
   */
  @NonNull
  public final CardView transfersItemCard;

  /**
   * A child container, unlike transfersItemCard, so bind must find it by id.
   */
  @NonNull
  public final ConstraintLayout transfersItemContainer;

  private ItemTransfersMoneyBinding(@NonNull CardView rootView, @NonNull TextView accountLabel,
      @NonNull TextView accountTotal, @NonNull ImageView cardTypeImage,
      @NonNull CardView transfersItemCard,
      @NonNull ConstraintLayout transfersItemContainer) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountTotal = accountTotal;
    this.cardTypeImage = cardTypeImage;
    this.transfersItemCard = transfersItemCard;
    this.transfersItemContainer = transfersItemContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransfersMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransfersMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the card's layout params here. Attachment is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transfers_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransfersMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountTotal;
      TextView accountTotal = ViewBindings.findChildViewById(rootView, id);
      if (accountTotal == null) {
        break missingId;
      }

      id = R.id.cardTypeImage;
      ImageView cardTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeImage == null) {
        break missingId;
      }

      // The card is the root, which findChildViewById skips, so it is cast instead. This cast sits
      // between lookups and runs only once the first three children have been found.
      CardView transfersItemCard = (CardView) rootView;

      id = R.id.transfersItemContainer;
      // The type is ConstraintLayout by inference, so a view with this id of another class throws
      // ClassCastException.
      ConstraintLayout transfersItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (transfersItemContainer == null) {
        break missingId;
      }

      return new ItemTransfersMoneyBinding((CardView) rootView, accountLabel, accountTotal,
          cardTypeImage, transfersItemCard, transfersItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
