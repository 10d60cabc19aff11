/*
 * Binds the item_account_preloader layout, a ConstraintLayout root with three text views, to typed
 * references. inflate builds the tree and hands it to bind, which throws a NullPointerException
 * naming the first text view it cannot find. The root is also exposed as accountContainer.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ItemAccountPreloaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final TextView accountPreloaderIncome;

  @NonNull
  public final TextView accountPreloaderTimePeriodButton;

  @NonNull
  public final TextView accountPreloaderValue;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * accountContainer.
   */
  private ItemAccountPreloaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountContainer, @NonNull TextView accountPreloaderIncome,
      @NonNull TextView accountPreloaderTimePeriodButton, @NonNull TextView accountPreloaderValue) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountPreloaderIncome = accountPreloaderIncome;
    this.accountPreloaderTimePeriodButton = accountPreloaderTimePeriodButton;
    this.accountPreloaderValue = accountPreloaderValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so the method returns the inflated root, not
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountPreloaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes before any id is assigned, so a root that is not a ConstraintLayout
      // fails with a ClassCastException and never reaches the named-id message.
      ConstraintLayout accountContainer = (ConstraintLayout) rootView;

      // Lookups run in field order: income, then the time-period button, then value. With the last
      // two both absent, the message names accountPreloaderTimePeriodButton.
      id = R.id.accountPreloaderIncome;
      TextView accountPreloaderIncome = ViewBindings.findChildViewById(rootView, id);
      if (accountPreloaderIncome == null) {
        break missingId;
      }

      id = R.id.accountPreloaderTimePeriodButton;
      TextView accountPreloaderTimePeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPreloaderTimePeriodButton == null) {
        break missingId;
      }

      id = R.id.accountPreloaderValue;
      TextView accountPreloaderValue = ViewBindings.findChildViewById(rootView, id);
      if (accountPreloaderValue == null) {
        break missingId;
      }

      return new ItemAccountPreloaderBinding((ConstraintLayout) rootView, accountContainer,
          accountPreloaderIncome, accountPreloaderTimePeriodButton, accountPreloaderValue);
    }
    // Every break follows an assignment to id, so id is definitely assigned here and names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
