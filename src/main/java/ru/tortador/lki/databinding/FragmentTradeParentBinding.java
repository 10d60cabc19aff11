/*
 * Binds the trade screen layout fragment_trade_parent to twenty-three public fields, one of which
 * is a nested binding rather than a view. inflate loads the layout and passes the root to bind.
 * bind looks up each child by id in a fixed order and wraps the included loader view with
 * LayoutLoaderBinding.bind. Only when every lookup succeeds does it call the private constructor.
 * A missing view aborts with an exception carrying that view's resource name. The screen holds two
 * ViewPager2 widgets, a DotsIndicator, several TextViews and ImageViews, two AppCompatButtons and
 * an error container, all inside a ConstraintLayout root that is also exposed as tradeContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ru.tortador.lki.R;

public final class FragmentTradeParentBinding implements ViewBinding {
  /**
   * Refers to the same object as tradeContainer, since the root is both the binding root and a
   * named container in the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator accountIndicator;

  @NonNull
  public final ViewPager2 accountsVP;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView buyInfoTitle;

  @NonNull
  public final TextView buyInfoValue;

  @NonNull
  public final TextView buyPageButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TextView instrumentShortName;

  /**
   * Holds a binding object rather than a View. Callers reach the included loader layout through
   * LayoutLoaderBinding's members, and reach its root view through getRoot.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final TextView orderBookButton;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final AppCompatButton sellButton;

  @NonNull
  public final TextView sellInfoTitle;

  @NonNull
  public final TextView sellInfoValue;

  @NonNull
  public final TextView sellPageButton;

  @NonNull
  public final ImageView testIcon;

  @NonNull
  public final ImageView topContainerBackground;

  @NonNull
  public final ConstraintLayout tradeContainer;

  @NonNull
  public final ConstraintLayout tradeErrorContainer;

  @NonNull
  public final ImageView tradeInfoBackground;

  @NonNull
  public final TextView tradeInfoSeparator;

  @NonNull
  public final ViewPager2 tradeVP;

  /**
   * Every field is final and set once here, so a binding reflects the view tree as it was when
   * bind ran.
   */
  private FragmentTradeParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator accountIndicator, @NonNull ViewPager2 accountsVP,
      @NonNull ImageView backIcon, @NonNull TextView buyInfoTitle, @NonNull TextView buyInfoValue,
      @NonNull TextView buyPageButton, @NonNull TextView errorText,
      @NonNull TextView instrumentName, @NonNull TextView instrumentShortName,
      @NonNull LayoutLoaderBinding loader, @NonNull TextView orderBookButton,
      @NonNull AppCompatButton reloadButton, @NonNull AppCompatButton sellButton,
      @NonNull TextView sellInfoTitle, @NonNull TextView sellInfoValue,
      @NonNull TextView sellPageButton, @NonNull ImageView testIcon,
      @NonNull ImageView topContainerBackground, @NonNull ConstraintLayout tradeContainer,
      @NonNull ConstraintLayout tradeErrorContainer, @NonNull ImageView tradeInfoBackground,
      @NonNull TextView tradeInfoSeparator, @NonNull ViewPager2 tradeVP) {
    this.rootView = rootView;
    this.accountIndicator = accountIndicator;
    this.accountsVP = accountsVP;
    this.backIcon = backIcon;
    this.buyInfoTitle = buyInfoTitle;
    this.buyInfoValue = buyInfoValue;
    this.buyPageButton = buyPageButton;
    this.errorText = errorText;
    this.instrumentName = instrumentName;
    this.instrumentShortName = instrumentShortName;
    this.loader = loader;
    this.orderBookButton = orderBookButton;
    this.reloadButton = reloadButton;
    this.sellButton = sellButton;
    this.sellInfoTitle = sellInfoTitle;
    this.sellInfoValue = sellInfoValue;
    this.sellPageButton = sellPageButton;
    this.testIcon = testIcon;
    this.topContainerBackground = topContainerBackground;
    this.tradeContainer = tradeContainer;
    this.tradeErrorContainer = tradeErrorContainer;
    this.tradeInfoBackground = tradeInfoBackground;
    this.tradeInfoSeparator = tradeInfoSeparator;
    this.tradeVP = tradeVP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so inflate returns the
    // layout's own root. That root is added to the parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeParentBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. It is what the exception reports after any break, so lookup
    // order decides which id is named when several are absent.
    int id;
    missingId: {
      id = R.id.accountIndicator;
      // DotsIndicator comes from the viewpagerdotsindicator library. The lookup assigns whatever
      // view carries this id, and a view of another class fails with ClassCastException here
      // rather than with the missing-view message.
      DotsIndicator accountIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountIndicator == null) {
        break missingId;
      }

      id = R.id.accountsVP;
      ViewPager2 accountsVP = ViewBindings.findChildViewById(rootView, id);
      if (accountsVP == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.buyInfoTitle;
      TextView buyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoTitle == null) {
        break missingId;
      }

      id = R.id.buyInfoValue;
      TextView buyInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoValue == null) {
        break missingId;
      }

      id = R.id.buyPageButton;
      TextView buyPageButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPageButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.instrumentName;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.instrumentShortName;
      TextView instrumentShortName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentShortName == null) {
        break missingId;
      }

      id = R.id.loader;
      // The include is fetched as a plain View, because only its presence is checked here.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutLoaderBinding.bind never receives null. Any
      // exception it throws propagates directly and does not pass through this method's missingId
      // path.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.orderBookButton;
      TextView orderBookButton = ViewBindings.findChildViewById(rootView, id);
      if (orderBookButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.sellButton;
      AppCompatButton sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.sellInfoTitle;
      TextView sellInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellInfoTitle == null) {
        break missingId;
      }

      id = R.id.sellInfoValue;
      TextView sellInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (sellInfoValue == null) {
        break missingId;
      }

      id = R.id.sellPageButton;
      TextView sellPageButton = ViewBindings.findChildViewById(rootView, id);
      if (sellPageButton == null) {
        break missingId;
      }

      id = R.id.testIcon;
      ImageView testIcon = ViewBindings.findChildViewById(rootView, id);
      if (testIcon == null) {
        break missingId;
      }

      id = R.id.topContainerBackground;
      ImageView topContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (topContainerBackground == null) {
        break missingId;
      }

      // Root cast instead of a lookup, since findChildViewById does not match the root itself. A
      // non-ConstraintLayout root throws ClassCastException at this point.
      ConstraintLayout tradeContainer = (ConstraintLayout) rootView;

      id = R.id.tradeErrorContainer;
      ConstraintLayout tradeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeErrorContainer == null) {
        break missingId;
      }

      id = R.id.tradeInfoBackground;
      ImageView tradeInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (tradeInfoBackground == null) {
        break missingId;
      }

      id = R.id.tradeInfoSeparator;
      TextView tradeInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tradeInfoSeparator == null) {
        break missingId;
      }

      id = R.id.tradeVP;
      ViewPager2 tradeVP = ViewBindings.findChildViewById(rootView, id);
      if (tradeVP == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share the type
      // TextView or ImageView, so a swapped pair would still compile but wire the wrong view into
      // a field.
      return new FragmentTradeParentBinding((ConstraintLayout) rootView, accountIndicator,
          accountsVP, backIcon, buyInfoTitle, buyInfoValue, buyPageButton, errorText, instrumentName,
          instrumentShortName, binding_loader, orderBookButton, reloadButton, sellButton,
          sellInfoTitle, sellInfoValue, sellPageButton, testIcon, topContainerBackground,
          tradeContainer, tradeErrorContainer, tradeInfoBackground, tradeInfoSeparator, tradeVP);
    }
    // Only reached via a break. getResourceName converts the stored id to package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
