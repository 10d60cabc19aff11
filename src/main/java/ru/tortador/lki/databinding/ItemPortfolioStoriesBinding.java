/*
 * Binds item_portfolio_stories to a single typed RecyclerView under a FrameLayout root. inflate
 * builds the tree, and bind either finds storiesRecycler below the root and wraps it or throws a
 * NullPointerException naming that id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Holds the horizontal list of R.layout.item_portfolio_stories.
 */
public final class ItemPortfolioStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found beneath the root, so the RecyclerView can't be the root itself.
   */
  @NonNull
  public final RecyclerView storiesRecycler;

  private ItemPortfolioStoriesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView storiesRecycler) {
    this.rootView = rootView;
    this.storiesRecycler = storiesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; with attachToParent true it must be non-null for
   * addView.
   */
  @NonNull
  public static ItemPortfolioStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portfolio_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storiesRecycler;
      RecyclerView storiesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storiesRecycler == null) {
        break missingId;
      }

      // Casts without a check; a root that is not a FrameLayout throws ClassCastException.
      return new ItemPortfolioStoriesBinding((FrameLayout) rootView, storiesRecycler);
    }
    // With one lookup, id can only hold R.id.storiesRecycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
