/*
 * Binds fragment_buy_search to typed fields below a ConstraintLayout root: an empty state
 * TextView, a ProgressBar, a quotes FrameLayout and a toolbar. inflate creates the tree, and bind
 * finds the four ids in the order emptyText, progress, quotesContainer, toolbar. bind returns a
 * fully filled binding or throws a NullPointerException that names the first id it could not find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

/**
 * Typed handles into fragment_buy_search: the search toolbar, the quotes container, progress and
 * the empty state.
 */
public final class FragmentBuySearchBinding implements ViewBinding {
  /**
   * The layout's top view, the one handed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout quotesContainer;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentBuySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull ProgressBar progress, @NonNull FrameLayout quotesContainer,
      @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progress = progress;
    this.quotesContainer = quotesContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
   * hierarchy itself if needed.
   */
  @NonNull
  public static FragmentBuySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySearchBinding bind(@NonNull View rootView) {
    // Tracks the id under test; if emptyText and progress are found but quotesContainer is not,
    // the exception reports quotesContainer.
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quotesContainer;
      FrameLayout quotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (quotesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local passed here was null-checked above, matching the @NonNull fields.
      return new FragmentBuySearchBinding((ConstraintLayout) rootView, emptyText, progress,
          quotesContainer, toolbar);
    }
    // Yields the package:id/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
