/*
 * Wraps one portfolio list-item placeholder: bind looks up the header, button and shimmer children
 * by id, casts the root to FrameLayout, and binds three child rows through
 * PreloaderPortfolioInstrumentItemBinding.bind. The result is the middle level of a tree whose top
 * is PreloaderPortfolioFragmentBinding and whose leaves are instrument-item bindings. Failures at
 * any level surface as a NullPointerException naming the first id missing at that level, or as a
 * ClassCastException from a root cast.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.tortador.lki.R;

public final class PreloaderPortfolioListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the child with this id and wraps it, so its
   * itemAmount, itemName and other placeholders are reachable here.
   */
  @NonNull
  public final PreloaderPortfolioInstrumentItemBinding botInstrumentPreloader;

  @NonNull
  public final View buttonPreloader;

  @NonNull
  public final View headerLabelPreloader;

  @NonNull
  public final View headerSumPreloader;

  @NonNull
  public final PreloaderPortfolioInstrumentItemBinding midInstrumentPreloader;

  /**
   * Required shimmer container; the ShimmerFrameLayout type of bind's local makes a view of
   * another type with this id fail at that assignment.
   */
  @NonNull
  public final ShimmerFrameLayout portfolioItemPreloader;

  /**
   * Filled by casting rootView, not by lookup, so it is the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout portfolioPreloaderContainer;

  @NonNull
  public final PreloaderPortfolioInstrumentItemBinding topInstrumentPreloader;

  /**
   * Private, so instances come only from bind after every reference has been checked for null; the
   * constructor just stores them.
   */
  private PreloaderPortfolioListItemBinding(@NonNull FrameLayout rootView,
      @NonNull PreloaderPortfolioInstrumentItemBinding botInstrumentPreloader,
      @NonNull View buttonPreloader, @NonNull View headerLabelPreloader,
      @NonNull View headerSumPreloader,
      @NonNull PreloaderPortfolioInstrumentItemBinding midInstrumentPreloader,
      @NonNull ShimmerFrameLayout portfolioItemPreloader,
      @NonNull FrameLayout portfolioPreloaderContainer,
      @NonNull PreloaderPortfolioInstrumentItemBinding topInstrumentPreloader) {
    this.rootView = rootView;
    this.botInstrumentPreloader = botInstrumentPreloader;
    this.buttonPreloader = buttonPreloader;
    this.headerLabelPreloader = headerLabelPreloader;
    this.headerSumPreloader = headerSumPreloader;
    this.midInstrumentPreloader = midInstrumentPreloader;
    this.portfolioItemPreloader = portfolioItemPreloader;
    this.portfolioPreloaderContainer = portfolioPreloaderContainer;
    this.topInstrumentPreloader = topInstrumentPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreloaderPortfolioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloaderPortfolioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's top view, which bind casts to FrameLayout;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.preloader_portfolio_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreloaderPortfolioListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.botInstrumentPreloader;
      View botInstrumentPreloader = ViewBindings.findChildViewById(rootView, id);
      if (botInstrumentPreloader == null) {
        break missingId;
      }
      // The nested bind checks five ids in this row; a child missing there throws from
      // PreloaderPortfolioInstrumentItemBinding.bind with the inner id, not through this method's
      // missingId block.
      PreloaderPortfolioInstrumentItemBinding binding_botInstrumentPreloader = PreloaderPortfolioInstrumentItemBinding.bind(botInstrumentPreloader);

      id = R.id.buttonPreloader;
      View buttonPreloader = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreloader == null) {
        break missingId;
      }

      id = R.id.headerLabelPreloader;
      View headerLabelPreloader = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelPreloader == null) {
        break missingId;
      }

      id = R.id.headerSumPreloader;
      View headerSumPreloader = ViewBindings.findChildViewById(rootView, id);
      if (headerSumPreloader == null) {
        break missingId;
      }

      id = R.id.midInstrumentPreloader;
      View midInstrumentPreloader = ViewBindings.findChildViewById(rootView, id);
      if (midInstrumentPreloader == null) {
        break missingId;
      }
      // Second of the three nested rows, bound the same way and as a separate instance.
      PreloaderPortfolioInstrumentItemBinding binding_midInstrumentPreloader = PreloaderPortfolioInstrumentItemBinding.bind(midInstrumentPreloader);

      id = R.id.portfolioItemPreloader;
      ShimmerFrameLayout portfolioItemPreloader = ViewBindings.findChildViewById(rootView, id);
      if (portfolioItemPreloader == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the bot and mid rows have bound.
      FrameLayout portfolioPreloaderContainer = (FrameLayout) rootView;

      id = R.id.topInstrumentPreloader;
      View topInstrumentPreloader = ViewBindings.findChildViewById(rootView, id);
      if (topInstrumentPreloader == null) {
        break missingId;
      }
      // Last nested row; it is bound only after the root cast has succeeded.
      PreloaderPortfolioInstrumentItemBinding binding_topInstrumentPreloader = PreloaderPortfolioInstrumentItemBinding.bind(topInstrumentPreloader);

      // Reached only when every lookup and nested bind has succeeded.
      return new PreloaderPortfolioListItemBinding((FrameLayout) rootView,
          binding_botInstrumentPreloader, buttonPreloader, headerLabelPreloader, headerSumPreloader,
          binding_midInstrumentPreloader, portfolioItemPreloader, portfolioPreloaderContainer,
          binding_topInstrumentPreloader);
    }
    // The id left in id names the first view missing at this level, for example
    // R.id.buttonPreloader if the bot row bound but the button was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
