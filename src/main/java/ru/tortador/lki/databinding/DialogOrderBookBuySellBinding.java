/*
 * Binds the order book buy/sell dialog: a ConstraintLayout root with buy and sell buttons, a name,
 * a description and a LetterIconView icon. inflate builds R.layout.dialog_order_book_buy_sell and
 * passes the root to bind. bind checks five children by id in field order and creates the holder
 * only when all five are present. If any is missing, a NullPointerException reports the first
 * absent id. Callers read the public final fields to attach listeners or fill in text.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;

public final class DialogOrderBookBuySellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buyButton;

  @NonNull
  public final TextView description;

  /**
   * Held by its own view class, so callers can reach LetterIconView methods without casting. The
   * lookup assigns to this type, so a different view class under this id fails the cast inside
   * bind.
   */
  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatButton sellButton;

  private DialogOrderBookBuySellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buyButton, @NonNull TextView description,
      @NonNull LetterIconView icon, @NonNull TextView name, @NonNull AppCompatButton sellButton) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.description = description;
    this.icon = icon;
    this.name = name;
    this.sellButton = sellButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderBookBuySellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller is responsible for placing
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderBookBuySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params and then attached by hand when
    // requested. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_book_buy_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderBookBuySellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is buyButton, description, icon, name, sellButton. If both buttons are missing,
    // the message names buyButton, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.buyButton;
      AppCompatButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.sellButton;
      AppCompatButton sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      // Building the holder only after all five checks ensures that no field is null. The cast
      // requires the root to be a ConstraintLayout.
      return new DialogOrderBookBuySellBinding((ConstraintLayout) rootView, buyButton, description,
          icon, name, sellButton);
    }
    // The resource name is derived from whatever id the failed check left in the variable, for
    // example one ending in id/sellButton when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
