/*
 * Binds item_portfolio_instrument to typed fields: two icons, name, amount, sum, income, a locked
 * block with its value, and a star. inflate builds the tree, and bind resolves the nine child ids
 * below the ConstraintLayout root in field order. briefcaseChildItemContainer is taken from the
 * root itself without a lookup. bind returns a binding only when all ids are found and otherwise
 * throws a NullPointerException naming the first one missing.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.ValueSymbolView;

/**
 * Typed handles to the views of R.layout.item_portfolio_instrument.
 */
public final class ItemPortfolioInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root.
   */
  @NonNull
  public final ConstraintLayout briefcaseChildItemContainer;

  @NonNull
  public final ImageView futuresIcon;

  @NonNull
  public final TextView itemAmount;

  @NonNull
  public final ImageView itemImage;

  /**
   * A custom ValueSymbolView rather than a plain TextView; a view of another class under this id
   * fails at the typed lookup with ClassCastException.
   */
  @NonNull
  public final ValueSymbolView itemIncome;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final LinearLayout lockedBlock;

  /**
   * Looked up from the root like every other field, not from inside lockedBlock, so it is found
   * wherever it sits below the root.
   */
  @NonNull
  public final TextView lockedValue;

  @NonNull
  public final ImageView star;

  private ItemPortfolioInstrumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout briefcaseChildItemContainer, @NonNull ImageView futuresIcon,
      @NonNull TextView itemAmount, @NonNull ImageView itemImage,
      @NonNull ValueSymbolView itemIncome, @NonNull TextView itemName, @NonNull TextView itemSum,
      @NonNull LinearLayout lockedBlock, @NonNull TextView lockedValue, @NonNull ImageView star) {
    this.rootView = rootView;
    this.briefcaseChildItemContainer = briefcaseChildItemContainer;
    this.futuresIcon = futuresIcon;
    this.itemAmount = itemAmount;
    this.itemImage = itemImage;
    this.itemIncome = itemIncome;
    this.itemName = itemName;
    this.itemSum = itemSum;
    this.lockedBlock = lockedBlock;
    this.lockedValue = lockedValue;
    this.star = star;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only for layout params; when attachToParent is true the parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ItemPortfolioInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portfolio_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioInstrumentBinding bind(@NonNull View rootView) {
    // Holds the id under test; the root cast never sets it, so a failure always names one of the
    // nine child ids.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      ConstraintLayout briefcaseChildItemContainer = (ConstraintLayout) rootView;

      id = R.id.futuresIcon;
      ImageView futuresIcon = ViewBindings.findChildViewById(rootView, id);
      if (futuresIcon == null) {
        break missingId;
      }

      id = R.id.itemAmount;
      TextView itemAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemAmount == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemIncome;
      ValueSymbolView itemIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemSum;
      TextView itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      id = R.id.lockedBlock;
      LinearLayout lockedBlock = ViewBindings.findChildViewById(rootView, id);
      if (lockedBlock == null) {
        break missingId;
      }

      id = R.id.lockedValue;
      TextView lockedValue = ViewBindings.findChildViewById(rootView, id);
      if (lockedValue == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; a missing star, the last one
      // checked, still aborts the whole bind.
      return new ItemPortfolioInstrumentBinding((ConstraintLayout) rootView,
          briefcaseChildItemContainer, futuresIcon, itemAmount, itemImage, itemIncome, itemName,
          itemSum, lockedBlock, lockedValue, star);
    }
    // Turns the failing id into its resource name, for example the star id when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
