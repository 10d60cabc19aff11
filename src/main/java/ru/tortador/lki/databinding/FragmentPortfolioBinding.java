/*
 * Gives typed access to the views of the fragment_portfolio layout, whose root is a MotionLayout
 * holding account and portfolio lists, three IconTextButton views, notification views, error text
 * with a reload button, background layers and a nested preloader. A holder is obtained through
 * inflate, which ends in bind, or by calling bind on an already inflated root. bind looks up each
 * required child by id in a fixed order and constructs the holder only when every lookup succeeds,
 * otherwise throwing a NullPointerException that names the first absent id. The preloader is
 * wrapped in its own PreloaderPortfolioFragmentBinding rather than stored as a plain View.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.button.IconTextButton;

public final class FragmentPortfolioBinding implements ViewBinding {
  /**
   * Same object as motionLayout, since both come from the one root passed to bind.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView accountCurrencySwitch;

  @NonNull
  public final TextView accountSum;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final RecyclerView accountsRV;

  @NonNull
  public final View backgroundErrorGradient;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View buttonsCard;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final IconTextButton favoritesButton;

  @NonNull
  public final View leftSeparator;

  @NonNull
  public final View mainBackground;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View notificationBackground;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final IconTextButton operationsButton;

  /**
   * A nested binding for the included preloader layout rather than a View; its root is the view
   * found under the portfolioPreloader id.
   */
  @NonNull
  public final PreloaderPortfolioFragmentBinding portfolioPreloader;

  @NonNull
  public final RecyclerView portfolioRV;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final View rightSeparator;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final View toolbarErrorBackground;

  @NonNull
  public final IconTextButton transfersButton;

  /**
   * Private, so instances only come from bind, which has already null-checked every view; the
   * constructor itself only stores its arguments.
   */
  private FragmentPortfolioBinding(@NonNull MotionLayout rootView,
      @NonNull TextView accountCurrencySwitch, @NonNull TextView accountSum,
      @NonNull TextView accountTitle, @NonNull RecyclerView accountsRV,
      @NonNull View backgroundErrorGradient, @NonNull View backgroundGradient,
      @NonNull ImageView backgroundImage, @NonNull View buttonsCard, @NonNull TextView errorText,
      @NonNull IconTextButton favoritesButton, @NonNull View leftSeparator,
      @NonNull View mainBackground, @NonNull MotionLayout motionLayout,
      @NonNull View notificationBackground, @NonNull TextView notificationCount,
      @NonNull ImageView notificationIcon, @NonNull IconTextButton operationsButton,
      @NonNull PreloaderPortfolioFragmentBinding portfolioPreloader,
      @NonNull RecyclerView portfolioRV, @NonNull AppCompatButton reloadButton,
      @NonNull View rightSeparator, @NonNull View toolbarBackground,
      @NonNull View toolbarErrorBackground, @NonNull IconTextButton transfersButton) {
    this.rootView = rootView;
    this.accountCurrencySwitch = accountCurrencySwitch;
    this.accountSum = accountSum;
    this.accountTitle = accountTitle;
    this.accountsRV = accountsRV;
    this.backgroundErrorGradient = backgroundErrorGradient;
    this.backgroundGradient = backgroundGradient;
    this.backgroundImage = backgroundImage;
    this.buttonsCard = buttonsCard;
    this.errorText = errorText;
    this.favoritesButton = favoritesButton;
    this.leftSeparator = leftSeparator;
    this.mainBackground = mainBackground;
    this.motionLayout = motionLayout;
    this.notificationBackground = notificationBackground;
    this.notificationCount = notificationCount;
    this.notificationIcon = notificationIcon;
    this.operationsButton = operationsButton;
    this.portfolioPreloader = portfolioPreloader;
    this.portfolioRV = portfolioRV;
    this.reloadButton = reloadButton;
    this.rightSeparator = rightSeparator;
    this.toolbarBackground = toolbarBackground;
    this.toolbarErrorBackground = toolbarErrorBackground;
    this.transfersButton = transfersButton;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the XML root are not resolved against any
    // container and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because attaching there would make
    // inflate return the parent instead of this layout's root; parent only supplies layout params,
    // and attachment happens through addView below.
    View root = inflater.inflate(R.layout.fragment_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id is named when several are missing;
      // ViewBindings.findChildViewById searches below rootView, so the root's own id is not
      // matched here.
      id = R.id.accountCurrencySwitch;
      TextView accountCurrencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountCurrencySwitch == null) {
        break missingId;
      }

      id = R.id.accountSum;
      TextView accountSum = ViewBindings.findChildViewById(rootView, id);
      if (accountSum == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.accountsRV;
      RecyclerView accountsRV = ViewBindings.findChildViewById(rootView, id);
      if (accountsRV == null) {
        break missingId;
      }

      id = R.id.backgroundErrorGradient;
      View backgroundErrorGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundErrorGradient == null) {
        break missingId;
      }

      id = R.id.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.buttonsCard;
      View buttonsCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCard == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.favoritesButton;
      IconTextButton favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }

      id = R.id.leftSeparator;
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }

      id = R.id.mainBackground;
      View mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      // motionLayout is the root cast rather than a found child, so it needs no null check; a root
      // of another type fails here with ClassCastException, before any of the later lookups run.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.notificationBackground;
      View notificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackground == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.operationsButton;
      IconTextButton operationsButton = ViewBindings.findChildViewById(rootView, id);
      if (operationsButton == null) {
        break missingId;
      }

      id = R.id.portfolioPreloader;
      // Found as a plain View first, so a missing include is reported with the portfolioPreloader
      // id like any other required view.
      View portfolioPreloader = ViewBindings.findChildViewById(rootView, id);
      if (portfolioPreloader == null) {
        break missingId;
      }
      // Lookups inside the included layout are handed to PreloaderPortfolioFragmentBinding.bind,
      // which runs before the remaining lookups below; how it reacts to its own missing views is
      // up to that class.
      PreloaderPortfolioFragmentBinding binding_portfolioPreloader = PreloaderPortfolioFragmentBinding.bind(portfolioPreloader);

      id = R.id.portfolioRV;
      RecyclerView portfolioRV = ViewBindings.findChildViewById(rootView, id);
      if (portfolioRV == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.rightSeparator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbarErrorBackground;
      View toolbarErrorBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarErrorBackground == null) {
        break missingId;
      }

      id = R.id.transfersButton;
      IconTextButton transfersButton = ViewBindings.findChildViewById(rootView, id);
      if (transfersButton == null) {
        break missingId;
      }

      // Reached only when all 23 id lookups, the root cast and the preloader bind have succeeded;
      // the root is cast again for the rootView field, and the preloader goes in as its binding
      // rather than its View.
      return new FragmentPortfolioBinding((MotionLayout) rootView, accountCurrencySwitch,
          accountSum, accountTitle, accountsRV, backgroundErrorGradient, backgroundGradient,
          backgroundImage, buttonsCard, errorText, favoritesButton, leftSeparator, mainBackground,
          motionLayout, notificationBackground, notificationCount, notificationIcon,
          operationsButton, binding_portfolioPreloader, portfolioRV, reloadButton, rightSeparator,
          toolbarBackground, toolbarErrorBackground, transfersButton);
    }
    // id holds the value set just before the failed lookup: if only notificationCount is absent,
    // every earlier lookup succeeds, the block breaks at notificationCount, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
