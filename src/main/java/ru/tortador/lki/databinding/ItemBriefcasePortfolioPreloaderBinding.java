/*
 * Binds the item_briefcase_portfolio_preloader layout to typed fields. inflate builds the tree and
 * bind looks up five children by id, with the ConstraintLayout root doubling as
 * portfolioPreloaderContainer. The first missing id ends binding with a NullPointerException
 * naming that resource. getRoot returns the same root that bind cast.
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

public final class ItemBriefcasePortfolioPreloaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout childListPreloader;

  @NonNull
  public final ConstraintLayout portfolioPreloaderContainer;

  /**
   * It is typed as plain View, so any view carrying this id satisfies the lookup. The same holds
   * for preloaderSecondSeparator.
   */
  @NonNull
  public final View preloaderFirstSeparator;

  @NonNull
  public final ImageView preloaderHideButton;

  @NonNull
  public final TextView preloaderLabel;

  @NonNull
  public final View preloaderSecondSeparator;

  /**
   * Reached only from bind with every view found. portfolioPreloaderContainer and rootView are the
   * same object.
   */
  private ItemBriefcasePortfolioPreloaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout childListPreloader,
      @NonNull ConstraintLayout portfolioPreloaderContainer,
      @NonNull View preloaderFirstSeparator, @NonNull ImageView preloaderHideButton,
      @NonNull TextView preloaderLabel, @NonNull View preloaderSecondSeparator) {
    this.rootView = rootView;
    this.childListPreloader = childListPreloader;
    this.portfolioPreloaderContainer = portfolioPreloaderContainer;
    this.preloaderFirstSeparator = preloaderFirstSeparator;
    this.preloaderHideButton = preloaderHideButton;
    this.preloaderLabel = preloaderLabel;
    this.preloaderSecondSeparator = preloaderSecondSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefcasePortfolioPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefcasePortfolioPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. When attachToParent is true it must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.item_briefcase_portfolio_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefcasePortfolioPreloaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // childListPreloader is checked before the root is cast. If this child is missing, the
      // NullPointerException for its id comes before any ClassCastException for a wrong root type.
      id = R.id.childListPreloader;
      LinearLayout childListPreloader = ViewBindings.findChildViewById(rootView, id);
      if (childListPreloader == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-ConstraintLayout root that does contain
      // childListPreloader fails here, before the separators are checked.
      ConstraintLayout portfolioPreloaderContainer = (ConstraintLayout) rootView;

      id = R.id.preloaderFirstSeparator;
      View preloaderFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (preloaderFirstSeparator == null) {
        break missingId;
      }

      id = R.id.preloaderHideButton;
      ImageView preloaderHideButton = ViewBindings.findChildViewById(rootView, id);
      if (preloaderHideButton == null) {
        break missingId;
      }

      id = R.id.preloaderLabel;
      TextView preloaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (preloaderLabel == null) {
        break missingId;
      }

      id = R.id.preloaderSecondSeparator;
      View preloaderSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (preloaderSecondSeparator == null) {
        break missingId;
      }

      return new ItemBriefcasePortfolioPreloaderBinding((ConstraintLayout) rootView,
          childListPreloader, portfolioPreloaderContainer, preloaderFirstSeparator,
          preloaderHideButton, preloaderLabel, preloaderSecondSeparator);
    }
    // id is the last one assigned before the break. For example, with both separators absent, the
    // message names preloaderFirstSeparator, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
