/*
 * Wraps one instrument placeholder row: inflate loads the layout and hands it to bind, which casts
 * the root to ConstraintLayout and requires five children by id before building the instance.
 * PreloaderPortfolioListItemBinding.bind uses it for its top, mid and bot rows, so a failure here
 * surfaces through that caller with this layout's missing id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class PreloaderPortfolioInstrumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, obtained in bind by a cast instead of a lookup; it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout briefcaseChildPreloader;

  @NonNull
  public final View itemAmount;

  @NonNull
  public final View itemImage;

  @NonNull
  public final View itemIncome;

  @NonNull
  public final View itemName;

  @NonNull
  public final View itemSum;

  private PreloaderPortfolioInstrumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout briefcaseChildPreloader, @NonNull View itemAmount,
      @NonNull View itemImage, @NonNull View itemIncome, @NonNull View itemName,
      @NonNull View itemSum) {
    this.rootView = rootView;
    this.briefcaseChildPreloader = briefcaseChildPreloader;
    this.itemAmount = itemAmount;
    this.itemImage = itemImage;
    this.itemIncome = itemIncome;
    this.itemName = itemName;
    this.itemSum = itemSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreloaderPortfolioInstrumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloaderPortfolioInstrumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so root is the layout's top view, which bind casts; attaching, if
    // requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.preloader_portfolio_instrument_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreloaderPortfolioInstrumentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-id error.
      ConstraintLayout briefcaseChildPreloader = (ConstraintLayout) rootView;

      id = R.id.itemAmount;
      View itemAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemAmount == null) {
        break missingId;
      }

      id = R.id.itemImage;
      View itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemIncome;
      View itemIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.itemName;
      View itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemSum;
      View itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new PreloaderPortfolioInstrumentItemBinding((ConstraintLayout) rootView,
          briefcaseChildPreloader, itemAmount, itemImage, itemIncome, itemName, itemSum);
    }
    // For example, with itemAmount present but itemImage absent, id was last set to
    // R.id.itemImage, so that name goes into the message and itemIncome, itemName and itemSum are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
