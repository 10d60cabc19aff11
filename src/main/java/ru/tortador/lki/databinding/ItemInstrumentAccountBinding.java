/*
 * Gives typed access to the views of the item_instrument_account layout. Both inflate methods
 * build the tree from that layout and pass its root to bind, which looks up each required child by
 * ID and stores it in a holder whose fields are all set once in the private constructor. bind can
 * also wrap a tree inflated elsewhere, and it throws instead of ever returning a binding with a
 * missing view.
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

public final class ItemInstrumentAccountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accountCounter;

  @NonNull
  public final CardView accountItemCard;

  @NonNull
  public final ConstraintLayout accountItemContainer;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountPercent;

  @NonNull
  public final ImageView cardTypeImage;

  @NonNull
  public final ImageView pieGraphIcon;

  private ItemInstrumentAccountBinding(@NonNull CardView rootView,
      @NonNull TextView accountCounter, @NonNull CardView accountItemCard,
      @NonNull ConstraintLayout accountItemContainer, @NonNull TextView accountNumber,
      @NonNull TextView accountPercent, @NonNull ImageView cardTypeImage,
      @NonNull ImageView pieGraphIcon) {
    this.rootView = rootView;
    this.accountCounter = accountCounter;
    this.accountItemCard = accountItemCard;
    this.accountItemContainer = accountItemContainer;
    this.accountNumber = accountNumber;
    this.accountPercent = accountPercent;
    this.cardTypeImage = cardTypeImage;
    this.pieGraphIcon = pieGraphIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it, while
    // attaching is left to addView; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_instrument_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, so the message names
    // the first missing view in this order: if accountCounter and accountItemContainer are found
    // but accountNumber is not, accountNumber is reported.
    missingId: {
      id = R.id.accountCounter;
      TextView accountCounter = ViewBindings.findChildViewById(rootView, id);
      if (accountCounter == null) {
        break missingId;
      }

      // The card is the root itself, so no lookup is needed; the cast throws ClassCastException if
      // bind gets a root that is not a CardView.
      CardView accountItemCard = (CardView) rootView;

      id = R.id.accountItemContainer;
      ConstraintLayout accountItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountItemContainer == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountPercent;
      TextView accountPercent = ViewBindings.findChildViewById(rootView, id);
      if (accountPercent == null) {
        break missingId;
      }

      id = R.id.cardTypeImage;
      ImageView cardTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeImage == null) {
        break missingId;
      }

      id = R.id.pieGraphIcon;
      ImageView pieGraphIcon = ViewBindings.findChildViewById(rootView, id);
      if (pieGraphIcon == null) {
        break missingId;
      }

      return new ItemInstrumentAccountBinding((CardView) rootView, accountCounter, accountItemCard,
          accountItemContainer, accountNumber, accountPercent, cardTypeImage, pieGraphIcon);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
