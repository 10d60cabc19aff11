/*
 * Binds fragment_buy_quotes to typed fields under a ConstraintLayout root: a RecyclerView, a sort
 * criterion TextView, a sort order ImageView and a SwipeRefreshLayout. inflate builds the tree and
 * passes its root to bind, which resolves the four ids in turn. bind either constructs the binding
 * or throws a NullPointerException with the first missing id's resource name, so no field is ever
 * left null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Typed handles into fragment_buy_quotes: the sort buttons and the refreshable quotes list.
 */
public final class FragmentBuyQuotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as TextView, not as a button. The layout must declare a TextView or a subclass under
   * this id, otherwise the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final TextView sortCriterionBtn;

  @NonNull
  public final ImageView sortOrderBtn;

  /**
   * Looked up like the others below the root, so the swipe container can't itself be the root
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBuyQuotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView sortCriterionBtn,
      @NonNull ImageView sortOrderBtn, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.sortCriterionBtn = sortCriterionBtn;
    this.sortOrderBtn = sortOrderBtn;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyQuotesBinding bind(@NonNull View rootView) {
    // Reused across the four lookups; after a break it holds the id that came back null.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sortCriterionBtn;
      TextView sortCriterionBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortCriterionBtn == null) {
        break missingId;
      }

      id = R.id.sortOrderBtn;
      ImageView sortOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderBtn == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentBuyQuotesBinding((ConstraintLayout) rootView, recycler, sortCriterionBtn,
          sortOrderBtn, swipeContainer);
    }
    // The message is built only on failure, so a successful bind does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
