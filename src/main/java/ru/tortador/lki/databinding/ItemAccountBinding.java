/*
 * Binds the item_account layout, whose root is a ConstraintLayout, to typed view references.
 * inflate creates the tree and passes it to bind, which resolves the text and image children by id
 * and throws a NullPointerException naming the first one it cannot find. The root doubles as
 * accountContainer, so that field and getRoot return the same view.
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

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountButton;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final TextView accountIncome;

  @NonNull
  public final TextView accountTimePeriodButton;

  @NonNull
  public final ImageView accountTimePeriodButtonInfo;

  @NonNull
  public final TextView accountValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored reference is non-null.
   */
  private ItemAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountButton,
      @NonNull ConstraintLayout accountContainer, @NonNull TextView accountIncome,
      @NonNull TextView accountTimePeriodButton, @NonNull ImageView accountTimePeriodButtonInfo,
      @NonNull TextView accountValue) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountContainer = accountContainer;
    this.accountIncome = accountIncome;
    this.accountTimePeriodButton = accountTimePeriodButton;
    this.accountTimePeriodButtonInfo = accountTimePeriodButtonInfo;
    this.accountValue = accountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, then added below, so the returned
    // root is the row view itself. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing accountButton is reported as a
      // NullPointerException even when the root is not a ConstraintLayout.
      id = R.id.accountButton;
      TextView accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      // No id lookup: the root is cast instead, so a root of another class throws a
      // ClassCastException here.
      ConstraintLayout accountContainer = (ConstraintLayout) rootView;

      id = R.id.accountIncome;
      TextView accountIncome = ViewBindings.findChildViewById(rootView, id);
      if (accountIncome == null) {
        break missingId;
      }

      id = R.id.accountTimePeriodButton;
      TextView accountTimePeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (accountTimePeriodButton == null) {
        break missingId;
      }

      id = R.id.accountTimePeriodButtonInfo;
      ImageView accountTimePeriodButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountTimePeriodButtonInfo == null) {
        break missingId;
      }

      id = R.id.accountValue;
      TextView accountValue = ViewBindings.findChildViewById(rootView, id);
      if (accountValue == null) {
        break missingId;
      }

      return new ItemAccountBinding((ConstraintLayout) rootView, accountButton, accountContainer,
          accountIncome, accountTimePeriodButton, accountTimePeriodButtonInfo, accountValue);
    }
    // Resolves the last id assigned into its resource name for the message, for instance the
    // accountValue id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
