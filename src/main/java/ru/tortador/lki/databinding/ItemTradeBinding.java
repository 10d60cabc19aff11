/*
 * Binds the item_trade layout: six text views (date, price, quantity, time, total, type) and the
 * image view imageView2, all children of a ConstraintLayout root. Inflation and binding are split.
 * A caller that already has the inflated row can call bind directly, while the inflate overloads
 * create the row first and then call bind.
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

public final class ItemTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView type;

  private ItemTradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView imageView2, @NonNull TextView price, @NonNull TextView quantity,
      @NonNull TextView time, @NonNull TextView total, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.imageView2 = imageView2;
    this.price = price;
    this.quantity = quantity;
    this.time = time;
    this.total = total;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The row is inflated detached, sized for
    // parent when one is given, and added afterwards only on request.
    View root = inflater.inflate(R.layout.item_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup skips the constructor and falls
    // through to the exception, with id still holding the failing lookup. If price and quantity
    // are both absent, the message names price, the earlier one.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // findChildViewById infers its result type from the variable. A view with this id that is
      // not an ImageView therefore throws ClassCastException here rather than returning null.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemTradeBinding((ConstraintLayout) rootView, date, imageView2, price, quantity,
          time, total, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
