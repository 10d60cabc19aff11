/*
 * Binds the item_portfolio layout, whose root view is itself a RecyclerView and has no required
 * children. inflate builds the tree, and bind checks for null and casts the root.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.tortador.lki.R;

public final class ItemPortfolioBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView portfolioRecyclerView;

  private ItemPortfolioBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView portfolioRecyclerView) {
    this.rootView = rootView;
    this.portfolioRecyclerView = portfolioRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioBinding bind(@NonNull View rootView) {
    // bind makes an explicit null check despite the @NonNull annotation, so a null root fails with
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done. The root is the list, so portfolioRecyclerView and rootView are one
    // instance, and a root of another type throws a ClassCastException.
    RecyclerView portfolioRecyclerView = (RecyclerView) rootView;

    return new ItemPortfolioBinding((RecyclerView) rootView, portfolioRecyclerView);
  }
}
