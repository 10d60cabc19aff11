/*
 * Binds the order book layout to typed fields: buy, price and sell texts, an upper block, the
 * list, an empty text, and an error container with its text and reload button. bind finds each
 * child by id below the root and throws, naming the first one missing. orderBookContainer is the
 * root itself, not the result of a lookup. inflate creates the layout and then calls bind, and
 * getRoot returns the same root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentOrderBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  /**
   * Set from the root in bind, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout orderBookContainer;

  /**
   * Unlike orderBookContainer, this is a child that bind must find by id, or it throws.
   */
  @NonNull
  public final ConstraintLayout orderBookErrorContainer;

  @NonNull
  public final RecyclerView orderBookRV;

  @NonNull
  public final TextView price;

  /**
   * Only looked up here; this class attaches no click listener to it.
   */
  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final TextView sell;

  @NonNull
  public final ConstraintLayout upperBlock;

  private FragmentOrderBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy,
      @NonNull TextView emptyText, @NonNull TextView errorText,
      @NonNull ConstraintLayout orderBookContainer,
      @NonNull ConstraintLayout orderBookErrorContainer, @NonNull RecyclerView orderBookRV,
      @NonNull TextView price, @NonNull AppCompatButton reloadButton, @NonNull TextView sell,
      @NonNull ConstraintLayout upperBlock) {
    this.rootView = rootView;
    this.buy = buy;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.orderBookContainer = orderBookContainer;
    this.orderBookErrorContainer = orderBookErrorContainer;
    this.orderBookRV = orderBookRV;
    this.price = price;
    this.reloadButton = reloadButton;
    this.sell = sell;
    this.upperBlock = upperBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root; LayoutInflater would return the
    // parent if this were true.
    View root = inflater.inflate(R.layout.fragment_order_book, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentOrderBookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run buy, emptyText, errorText, orderBookErrorContainer, orderBookRV, price,
    // reloadButton, sell, then upperBlock; the first missing one is reported.
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the remaining lookups
      // run.
      ConstraintLayout orderBookContainer = (ConstraintLayout) rootView;

      id = R.id.orderBookErrorContainer;
      // Typed as ConstraintLayout, so a view of another class under this id fails the implicit
      // cast.
      ConstraintLayout orderBookErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderBookErrorContainer == null) {
        break missingId;
      }

      id = R.id.orderBookRV;
      RecyclerView orderBookRV = ViewBindings.findChildViewById(rootView, id);
      if (orderBookRV == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.sell;
      TextView sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.upperBlock;
      ConstraintLayout upperBlock = ViewBindings.findChildViewById(rootView, id);
      if (upperBlock == null) {
        break missingId;
      }

      // The root is cast again; by this point the cast for orderBookContainer has already
      // succeeded.
      return new FragmentOrderBookBinding((ConstraintLayout) rootView, buy, emptyText, errorText,
          orderBookContainer, orderBookErrorContainer, orderBookRV, price, reloadButton, sell,
          upperBlock);
    }
    // Only a break gets here. For example, a missing sell leaves id as R.id.sell, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
