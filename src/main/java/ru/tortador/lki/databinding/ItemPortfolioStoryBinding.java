/*
 * Wraps an inflated item_portfolio_story tree in an object that holds its FrameLayout root plus an
 * image view and a title view. Both inflate overloads end in bind, which looks up each child by id
 * and either returns a complete binding or throws, naming the first id it could not find. Callers
 * can therefore use the public fields without null checks.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Typed handles to the views of R.layout.item_portfolio_story, one story preview.
 */
public final class ItemPortfolioStoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView storyTitle;

  private ItemPortfolioStoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView storyImage,
      @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.storyImage = storyImage;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent; the
    // parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_portfolio_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the id still holds the lookup
    // that failed; a successful return never reaches the throw.
    missingId: {
      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      return new ItemPortfolioStoryBinding((FrameLayout) rootView, storyImage, storyTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
