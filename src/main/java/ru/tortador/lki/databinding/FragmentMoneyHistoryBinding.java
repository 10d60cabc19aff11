/*
 * Holds typed references to the views of fragment_money_history, built either by inflating that
 * layout or by binding a root that is already inflated. bind searches the root's children for the
 * required views and throws, naming the first missing one. moneyHistoryContainer is the
 * FrameLayout root itself, so it and getRoot are one object.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentMoneyHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout historyErrorContainer;

  @NonNull
  public final FrameLayout moneyHistoryContainer;

  @NonNull
  public final RecyclerView moneyHistoryRV;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentMoneyHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText,
      @NonNull ConstraintLayout historyErrorContainer,
      @NonNull FrameLayout moneyHistoryContainer, @NonNull RecyclerView moneyHistoryRV,
      @NonNull AppCompatButton reloadButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.historyErrorContainer = historyErrorContainer;
    this.moneyHistoryContainer = moneyHistoryContainer;
    this.moneyHistoryRV = moneyHistoryRV;
    this.reloadButton = reloadButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand below, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_money_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup so that, when a view is absent, that lookup's own id is what
    // reaches getResourceName after the block.
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.historyErrorContainer;
      ConstraintLayout historyErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyErrorContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups run.
      FrameLayout moneyHistoryContainer = (FrameLayout) rootView;

      id = R.id.moneyHistoryRV;
      RecyclerView moneyHistoryRV = ViewBindings.findChildViewById(rootView, id);
      if (moneyHistoryRV == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      // Required like the others: a layout without swipeContainer fails binding even though the
      // list and error views were found.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentMoneyHistoryBinding((FrameLayout) rootView, errorText,
          historyErrorContainer, moneyHistoryContainer, moneyHistoryRV, reloadButton,
          swipeContainer);
    }
    // Converts the failing id to its full resource name for the NullPointerException message. For
    // example, a missing reloadButton is reported by a name ending in id/reloadButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
