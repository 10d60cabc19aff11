/*
 * Binds the fragment_portfolio_story layout: a ConstraintLayout root with a story image, title and
 * description, a link button, close button views, a progress container, left and right zone views
 * and a click overlay. inflate creates the view tree and passes its root to bind; bind can also be
 * called directly on a root inflated elsewhere. bind resolves the ten children by id in field
 * order and builds the holder only when all exist, otherwise throwing a NullPointerException
 * naming the first missing id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentPortfolioStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clickOverlay;

  @NonNull
  public final View closeButtonBackground;

  @NonNull
  public final ImageView closeButtonIcon;

  @NonNull
  public final View leftZone;

  @NonNull
  public final AppCompatButton linkButton;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final View rightZone;

  @NonNull
  public final TextView storyDescription;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView storyTitle;

  private FragmentPortfolioStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clickOverlay, @NonNull View closeButtonBackground,
      @NonNull ImageView closeButtonIcon, @NonNull View leftZone,
      @NonNull AppCompatButton linkButton, @NonNull LinearLayout progressContainer,
      @NonNull View rightZone, @NonNull TextView storyDescription, @NonNull ImageView storyImage,
      @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.clickOverlay = clickOverlay;
    this.closeButtonBackground = closeButtonBackground;
    this.closeButtonIcon = closeButtonIcon;
    this.leftZone = leftZone;
    this.linkButton = linkButton;
    this.progressContainer = progressContainer;
    this.rightZone = rightZone;
    this.storyDescription = storyDescription;
    this.storyImage = storyImage;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the XML root are not resolved and the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives this layout's root and not the
    // parent; parent still supplies layout params, and addView does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_portfolio_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioStoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing, since
      // the first null breaks out and skips the rest.
      id = R.id.clickOverlay;
      LinearLayout clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.closeButtonBackground;
      View closeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBackground == null) {
        break missingId;
      }

      id = R.id.closeButtonIcon;
      ImageView closeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonIcon == null) {
        break missingId;
      }

      id = R.id.leftZone;
      View leftZone = ViewBindings.findChildViewById(rootView, id);
      if (leftZone == null) {
        break missingId;
      }

      id = R.id.linkButton;
      AppCompatButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rightZone;
      View rightZone = ViewBindings.findChildViewById(rootView, id);
      if (rightZone == null) {
        break missingId;
      }

      id = R.id.storyDescription;
      TextView storyDescription = ViewBindings.findChildViewById(rootView, id);
      if (storyDescription == null) {
        break missingId;
      }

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

      // The root is cast only here, after all ten lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than the missing-view error.
      return new FragmentPortfolioStoryBinding((ConstraintLayout) rootView, clickOverlay,
          closeButtonBackground, closeButtonIcon, leftZone, linkButton, progressContainer, rightZone,
          storyDescription, storyImage, storyTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if only
    // storyTitle is absent, the nine earlier lookups pass and storyTitle's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
