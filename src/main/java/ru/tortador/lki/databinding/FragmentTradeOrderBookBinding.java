/*
 * Wraps the order-book screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. inflate loads fragment_trade_order_book and hands the root to bind. bind
 * resolves each required child by id and only then calls the private constructor, so an instance
 * exists only when every view was found. The root ConstraintLayout is also exposed as
 * tradeOrderBookContainer. Besides the fragment host and two title texts, the layout holds a
 * separate error container with its own text and reload button.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentTradeOrderBookBinding implements ViewBinding {
  /**
   * Same object as tradeOrderBookContainer; getRoot returns it as the view a host attaches or
   * returns from its view-creation code.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView instrumentSubtitle;

  @NonNull
  public final FragmentContainerView orderBookFragment;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final ConstraintLayout tradeOrderBookContainer;

  @NonNull
  public final ConstraintLayout tradeOrderBookErrorContainer;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check.
   */
  private FragmentTradeOrderBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView errorText, @NonNull TextView instrumentName,
      @NonNull TextView instrumentSubtitle, @NonNull FragmentContainerView orderBookFragment,
      @NonNull AppCompatButton reloadButton, @NonNull ConstraintLayout tradeOrderBookContainer,
      @NonNull ConstraintLayout tradeOrderBookErrorContainer) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.errorText = errorText;
    this.instrumentName = instrumentName;
    this.instrumentSubtitle = instrumentSubtitle;
    this.orderBookFragment = orderBookFragment;
    this.reloadButton = reloadButton;
    this.tradeOrderBookContainer = tradeOrderBookContainer;
    this.tradeOrderBookErrorContainer = tradeOrderBookErrorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeOrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here, and the view is added explicitly below. Inflating with attach set would return
    // the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_trade_order_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeOrderBookBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, so the exception names the first missing
    // view in lookup order.
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when nothing has the id.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.instrumentName;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.instrumentSubtitle;
      TextView instrumentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (instrumentSubtitle == null) {
        break missingId;
      }

      id = R.id.orderBookFragment;
      FragmentContainerView orderBookFragment = ViewBindings.findChildViewById(rootView, id);
      if (orderBookFragment == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for. A root that is
      // not a ConstraintLayout fails here with ClassCastException, but only after the six earlier
      // lookups succeeded.
      ConstraintLayout tradeOrderBookContainer = (ConstraintLayout) rootView;

      id = R.id.tradeOrderBookErrorContainer;
      ConstraintLayout tradeOrderBookErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeOrderBookErrorContainer == null) {
        break missingId;
      }

      return new FragmentTradeOrderBookBinding((ConstraintLayout) rootView, backIcon, errorText,
          instrumentName, instrumentSubtitle, orderBookFragment, reloadButton, tradeOrderBookContainer,
          tradeOrderBookErrorContainer);
    }
    // Reached only through a break. It turns the numeric id into its package:type/name resource
    // name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
