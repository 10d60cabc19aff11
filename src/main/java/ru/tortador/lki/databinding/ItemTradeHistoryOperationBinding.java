/*
 * Exposes the views of the item_trade_history_operation layout: a ConstraintLayout row holding
 * seven text views, two image views, a custom LetterIconView, a Material Chip and a plain
 * separator View. The root is also published as itemContainer. Callers either inflate through one
 * of the overloads, which end in bind, or pass an already inflated root straight to bind. In both
 * cases bind verifies twelve child ids in a fixed order before the private constructor stores the
 * references, so all fields are non-null afterwards.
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

import com.google.android.material.chip.Chip;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;

public final class ItemTradeHistoryOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementNumber;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView itemAmount;

  /**
   * Alias of rootView: bind assigns it by casting the root, so it is the same instance getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final LetterIconView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final ImageView more;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Chip status;

  @NonNull
  public final TextView timeText;

  private ItemTradeHistoryOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementNumber, @NonNull ImageView clockIcon, @NonNull TextView direction,
      @NonNull TextView itemAmount, @NonNull ConstraintLayout itemContainer,
      @NonNull LetterIconView itemImage, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull TextView itemSum, @NonNull ImageView more, @NonNull View separator,
      @NonNull Chip status, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.agreementNumber = agreementNumber;
    this.clockIcon = clockIcon;
    this.direction = direction;
    this.itemAmount = itemAmount;
    this.itemContainer = itemContainer;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemSum = itemSum;
    this.more = more;
    this.separator = separator;
    this.status = status;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeHistoryOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeHistoryOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns this row's root rather than parent, which
    // bind needs. addView then attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trade_history_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeHistoryOperationBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id an error reports. Each lookup overwrites id before
    // running, and the first null jumps past the return to the throw with that id.
    missingId: {
      id = R.id.agreementNumber;
      TextView agreementNumber = ViewBindings.findChildViewById(rootView, id);
      if (agreementNumber == null) {
        break missingId;
      }

      id = R.id.clockIcon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.itemAmount;
      TextView itemAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemAmount == null) {
        break missingId;
      }

      // Taken by cast because it is the root, which findChildViewById does not search. No id is
      // assigned here, so a wrong root type gives ClassCastException rather than the missing-view
      // message.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.itemImage;
      // The custom LetterIconView and the Chip below are resolved the same way as the framework
      // views. A view that has the id but is of another class fails with ClassCastException.
      LetterIconView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemSum;
      TextView itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemTradeHistoryOperationBinding((ConstraintLayout) rootView, agreementNumber,
          clockIcon, direction, itemAmount, itemContainer, itemImage, itemName, itemPrice, itemSum,
          more, separator, status, timeText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
