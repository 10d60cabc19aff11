/*
 * Gives typed access to the item_portfolio_header layout: a ConstraintLayout root holding three
 * TextViews (currency, sum, title) and an ImageView (info). inflate creates the view tree and
 * passes it to bind, which looks each child up by id. bind throws on the first one absent and
 * otherwise returns a binding with all four fields set.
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

public final class ItemPortfolioHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView title;

  private ItemPortfolioHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currency, @NonNull ImageView info, @NonNull TextView sum,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.currency = currency;
    this.info = info;
    this.sum = sum;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. The view is added to it by hand, and only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemPortfolioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portfolio_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as currency, info, sum, title. If both sum and title are absent, only sum is named
   * in the error.
   */
  @NonNull
  public static ItemPortfolioHeaderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all four lookups. A root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemPortfolioHeaderBinding((ConstraintLayout) rootView, currency, info, sum,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
