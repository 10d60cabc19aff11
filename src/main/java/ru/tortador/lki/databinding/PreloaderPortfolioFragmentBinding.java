/*
 * Binds the views of the portfolio preloader layout to typed fields, either by inflating that
 * layout or by wrapping a view tree that already exists. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order, casts the root to ConstraintLayout and
 * builds the instance through the private constructor. Two of the children are themselves wrapped
 * by PreloaderPortfolioListItemBinding.bind, so a finished binding holds the whole nested tree of
 * list-item and instrument-item bindings. A missing child stops the lookups at once and surfaces
 * as a NullPointerException naming that id, so a partly filled binding is never returned.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.tortador.lki.R;

public final class PreloaderPortfolioFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object as portfolioPreloaderContainer, and getRoot is
   * how callers reach it under this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountLeftCard;

  @NonNull
  public final ImageView accountLeftPreloader;

  @NonNull
  public final View accountRightCard;

  @NonNull
  public final ImageView accountRightPreloader;

  @NonNull
  public final TextView accountSumPreloader;

  @NonNull
  public final TextView accountTitlePreloader;

  @NonNull
  public final View buttonsCardPreloader;

  /**
   * One of two shimmer containers that bind requires; because the local in bind is typed
   * ShimmerFrameLayout, a view with this id of another type fails with ClassCastException at that
   * assignment.
   */
  @NonNull
  public final ShimmerFrameLayout cardPreloader;

  @NonNull
  public final View favoritesButtonPreloader;

  @NonNull
  public final View favoritesIconPreloader;

  @NonNull
  public final View favoritesTitlePreloader;

  /**
   * Not a raw view: bind finds the child with this id and passes it to
   * PreloaderPortfolioListItemBinding.bind, so this field gives typed access to that item's
   * header, button and instrument placeholders.
   */
  @NonNull
  public final PreloaderPortfolioListItemBinding firstItemPreloader;

  @NonNull
  public final View leftSeparatorPreloader;

  @NonNull
  public final View notificationBackgroundPreloader;

  @NonNull
  public final View notificationForegroundPreloader;

  @NonNull
  public final View operationsButtonPreloader;

  @NonNull
  public final View operationsIconPreloader;

  @NonNull
  public final View operationsTitlePreloader;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it refers to the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout portfolioPreloaderContainer;

  @NonNull
  public final View rightSeparatorPreloader;

  /**
   * Built the same way as firstItemPreloader, from the view found for id secondItemPreloader; the
   * two list-item bindings are separate instances.
   */
  @NonNull
  public final PreloaderPortfolioListItemBinding secondItemPreloader;

  @NonNull
  public final ShimmerFrameLayout topPreloader;

  @NonNull
  public final View transfersButtonPreloader;

  @NonNull
  public final View transfersIconPreloader;

  @NonNull
  public final View transfersTitlePreloader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private PreloaderPortfolioFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountLeftCard, @NonNull ImageView accountLeftPreloader,
      @NonNull View accountRightCard, @NonNull ImageView accountRightPreloader,
      @NonNull TextView accountSumPreloader, @NonNull TextView accountTitlePreloader,
      @NonNull View buttonsCardPreloader, @NonNull ShimmerFrameLayout cardPreloader,
      @NonNull View favoritesButtonPreloader, @NonNull View favoritesIconPreloader,
      @NonNull View favoritesTitlePreloader,
      @NonNull PreloaderPortfolioListItemBinding firstItemPreloader,
      @NonNull View leftSeparatorPreloader, @NonNull View notificationBackgroundPreloader,
      @NonNull View notificationForegroundPreloader, @NonNull View operationsButtonPreloader,
      @NonNull View operationsIconPreloader, @NonNull View operationsTitlePreloader,
      @NonNull ConstraintLayout portfolioPreloaderContainer, @NonNull View rightSeparatorPreloader,
      @NonNull PreloaderPortfolioListItemBinding secondItemPreloader,
      @NonNull ShimmerFrameLayout topPreloader, @NonNull View transfersButtonPreloader,
      @NonNull View transfersIconPreloader, @NonNull View transfersTitlePreloader) {
    this.rootView = rootView;
    this.accountLeftCard = accountLeftCard;
    this.accountLeftPreloader = accountLeftPreloader;
    this.accountRightCard = accountRightCard;
    this.accountRightPreloader = accountRightPreloader;
    this.accountSumPreloader = accountSumPreloader;
    this.accountTitlePreloader = accountTitlePreloader;
    this.buttonsCardPreloader = buttonsCardPreloader;
    this.cardPreloader = cardPreloader;
    this.favoritesButtonPreloader = favoritesButtonPreloader;
    this.favoritesIconPreloader = favoritesIconPreloader;
    this.favoritesTitlePreloader = favoritesTitlePreloader;
    this.firstItemPreloader = firstItemPreloader;
    this.leftSeparatorPreloader = leftSeparatorPreloader;
    this.notificationBackgroundPreloader = notificationBackgroundPreloader;
    this.notificationForegroundPreloader = notificationForegroundPreloader;
    this.operationsButtonPreloader = operationsButtonPreloader;
    this.operationsIconPreloader = operationsIconPreloader;
    this.operationsTitlePreloader = operationsTitlePreloader;
    this.portfolioPreloaderContainer = portfolioPreloaderContainer;
    this.rightSeparatorPreloader = rightSeparatorPreloader;
    this.secondItemPreloader = secondItemPreloader;
    this.topPreloader = topPreloader;
    this.transfersButtonPreloader = transfersButtonPreloader;
    this.transfersIconPreloader = transfersIconPreloader;
    this.transfersTitlePreloader = transfersTitlePreloader;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding requires,
   * so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned root is detached, and the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PreloaderPortfolioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called on
   * it directly. With a parent and false, the parent only informs inflation and the root stays
   * detached.
   */
  @NonNull
  public static PreloaderPortfolioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so root is always the
    // layout's own top view rather than the parent; bind relies on that to cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.preloader_portfolio_fragment, parent, false);
    // The add happens before bind runs, so if a required child is missing the exception is thrown
    // with the root already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids; it does not inflate anything. Lookups
   * run top to bottom, nested list-item bindings are built as their views are found, and the root
   * is cast to ConstraintLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static PreloaderPortfolioFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets a failed lookup jump past the return to the exception code below,
    // with id still holding the id that was not found.
    missingId: {
      // Order decides what is reported: if both accountLeftCard and transfersTitlePreloader are
      // absent, id is left at R.id.accountLeftCard after the first null, so the message names
      // accountLeftCard and the later ids are never searched.
      id = R.id.accountLeftCard;
      View accountLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (accountLeftCard == null) {
        break missingId;
      }

      id = R.id.accountLeftPreloader;
      ImageView accountLeftPreloader = ViewBindings.findChildViewById(rootView, id);
      if (accountLeftPreloader == null) {
        break missingId;
      }

      id = R.id.accountRightCard;
      View accountRightCard = ViewBindings.findChildViewById(rootView, id);
      if (accountRightCard == null) {
        break missingId;
      }

      id = R.id.accountRightPreloader;
      ImageView accountRightPreloader = ViewBindings.findChildViewById(rootView, id);
      if (accountRightPreloader == null) {
        break missingId;
      }

      id = R.id.accountSumPreloader;
      TextView accountSumPreloader = ViewBindings.findChildViewById(rootView, id);
      if (accountSumPreloader == null) {
        break missingId;
      }

      id = R.id.accountTitlePreloader;
      TextView accountTitlePreloader = ViewBindings.findChildViewById(rootView, id);
      if (accountTitlePreloader == null) {
        break missingId;
      }

      id = R.id.buttonsCardPreloader;
      View buttonsCardPreloader = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCardPreloader == null) {
        break missingId;
      }

      id = R.id.cardPreloader;
      ShimmerFrameLayout cardPreloader = ViewBindings.findChildViewById(rootView, id);
      if (cardPreloader == null) {
        break missingId;
      }

      id = R.id.favoritesButtonPreloader;
      View favoritesButtonPreloader = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButtonPreloader == null) {
        break missingId;
      }

      id = R.id.favoritesIconPreloader;
      View favoritesIconPreloader = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIconPreloader == null) {
        break missingId;
      }

      id = R.id.favoritesTitlePreloader;
      View favoritesTitlePreloader = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitlePreloader == null) {
        break missingId;
      }

      id = R.id.firstItemPreloader;
      View firstItemPreloader = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPreloader == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on this subtree; a child missing there throws from
      // PreloaderPortfolioListItemBinding.bind with that inner id, without passing through this
      // method's missingId handling.
      PreloaderPortfolioListItemBinding binding_firstItemPreloader = PreloaderPortfolioListItemBinding.bind(firstItemPreloader);

      id = R.id.leftSeparatorPreloader;
      View leftSeparatorPreloader = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparatorPreloader == null) {
        break missingId;
      }

      id = R.id.notificationBackgroundPreloader;
      View notificationBackgroundPreloader = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackgroundPreloader == null) {
        break missingId;
      }

      id = R.id.notificationForegroundPreloader;
      View notificationForegroundPreloader = ViewBindings.findChildViewById(rootView, id);
      if (notificationForegroundPreloader == null) {
        break missingId;
      }

      id = R.id.operationsButtonPreloader;
      View operationsButtonPreloader = ViewBindings.findChildViewById(rootView, id);
      if (operationsButtonPreloader == null) {
        break missingId;
      }

      id = R.id.operationsIconPreloader;
      View operationsIconPreloader = ViewBindings.findChildViewById(rootView, id);
      if (operationsIconPreloader == null) {
        break missingId;
      }

      id = R.id.operationsTitlePreloader;
      View operationsTitlePreloader = ViewBindings.findChildViewById(rootView, id);
      if (operationsTitlePreloader == null) {
        break missingId;
      }

      // The root needs no lookup; because the cast sits here between lookups, a root of the wrong
      // type throws ClassCastException only after every lookup above has succeeded.
      ConstraintLayout portfolioPreloaderContainer = (ConstraintLayout) rootView;

      id = R.id.rightSeparatorPreloader;
      View rightSeparatorPreloader = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparatorPreloader == null) {
        break missingId;
      }

      id = R.id.secondItemPreloader;
      View secondItemPreloader = ViewBindings.findChildViewById(rootView, id);
      if (secondItemPreloader == null) {
        break missingId;
      }
      // Same nested step as for firstItemPreloader; this list item in turn binds its own three
      // instrument rows, and any inner failure propagates out of this call.
      PreloaderPortfolioListItemBinding binding_secondItemPreloader = PreloaderPortfolioListItemBinding.bind(secondItemPreloader);

      id = R.id.topPreloader;
      ShimmerFrameLayout topPreloader = ViewBindings.findChildViewById(rootView, id);
      if (topPreloader == null) {
        break missingId;
      }

      id = R.id.transfersButtonPreloader;
      View transfersButtonPreloader = ViewBindings.findChildViewById(rootView, id);
      if (transfersButtonPreloader == null) {
        break missingId;
      }

      id = R.id.transfersIconPreloader;
      View transfersIconPreloader = ViewBindings.findChildViewById(rootView, id);
      if (transfersIconPreloader == null) {
        break missingId;
      }

      id = R.id.transfersTitlePreloader;
      View transfersTitlePreloader = ViewBindings.findChildViewById(rootView, id);
      if (transfersTitlePreloader == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what keeps the constructor's
      // @NonNull parameters true.
      return new PreloaderPortfolioFragmentBinding((ConstraintLayout) rootView, accountLeftCard,
          accountLeftPreloader, accountRightCard, accountRightPreloader, accountSumPreloader,
          accountTitlePreloader, buttonsCardPreloader, cardPreloader, favoritesButtonPreloader,
          favoritesIconPreloader, favoritesTitlePreloader, binding_firstItemPreloader,
          leftSeparatorPreloader, notificationBackgroundPreloader, notificationForegroundPreloader,
          operationsButtonPreloader, operationsIconPreloader, operationsTitlePreloader,
          portfolioPreloaderContainer, rightSeparatorPreloader, binding_secondItemPreloader,
          topPreloader, transfersButtonPreloader, transfersIconPreloader, transfersTitlePreloader);
    }
    // getResourceName turns the numeric id kept in id into its full resource name for the message,
    // so the failure points at the exact view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
