/*
 * Binds the instrument child layout, whose root ConstraintLayout carries dozens of typed child
 * views plus one included layout with its own binding. Callers get an instance through inflate,
 * which builds the layout detached and then calls bind, or by calling bind on a root they already
 * have. bind looks up each child by id in a fixed sequence, wraps the included view in a
 * LayoutNeedTestingBinding and passes everything to the private constructor. The first absent id
 * aborts with its resource name in the message, so every view the binding looks up is non-null.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.ValueSymbolView;

/**
 * Holds one final reference per view the screen code needs. That includes two Groups, two
 * RecyclerViews, several nested ConstraintLayouts and a nested binding. Each is filled once by
 * bind and never reassigned.
 */
public final class FragmentInstrumentChildBinding implements ViewBinding {
  /**
   * This is the same object as instrumentChildContainer, because bind passes the cast root for
   * both. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held. This binding sets no adapter or layout manager on either RecyclerView.
   */
  @NonNull
  public final RecyclerView briefcaseAccountsRV;

  @NonNull
  public final ImageView briefcaseBackground;

  @NonNull
  public final TextView briefcaseBuyPrice;

  @NonNull
  public final TextView briefcaseBuyPriceTitle;

  /**
   * A Space draws nothing; it only takes up room in the layout.
   */
  @NonNull
  public final Space briefcaseClosedBackgroundBottomSpace;

  @NonNull
  public final ConstraintLayout briefcaseContainer;

  @NonNull
  public final ImageView briefcaseHideIcon;

  @NonNull
  public final ValueSymbolView briefcaseIncome;

  @NonNull
  public final TextView briefcaseIncomeTitle;

  @NonNull
  public final Space briefcaseOpenedBackgroundBottomSpace;

  @NonNull
  public final TextView briefcaseQuantity;

  @NonNull
  public final TextView briefcaseQuantityTitle;

  @NonNull
  public final TextView briefcaseSellPrice;

  @NonNull
  public final TextView briefcaseSellPriceTitle;

  @NonNull
  public final TextView briefcaseShortInfo;

  @NonNull
  public final TextView briefcaseSumTitle;

  @NonNull
  public final TextView briefcaseSumValue;

  @NonNull
  public final TextView briefcaseTitle;

  @NonNull
  public final AppCompatButton buyButton;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. It is held like
   * any other child and is found by its own id.
   */
  @NonNull
  public final Group closedBriefcaseGroup;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView exchangeTitle;

  /**
   * This view is not looked up by id. bind assigns the root view itself, so this field and getRoot
   * return the same layout.
   */
  @NonNull
  public final ConstraintLayout instrumentChildContainer;

  @NonNull
  public final ConstraintLayout instrumentErrorContainer;

  @NonNull
  public final TextView instrumentInfo;

  @NonNull
  public final TextView lastBidDate;

  /**
   * Only the FragmentContainerView is held. Any fragment placed inside it is managed by a fragment
   * manager, not by this binding.
   */
  @NonNull
  public final FragmentContainerView linearGraphFragment;

  @NonNull
  public final Group openedBriefcaseGroup;

  @NonNull
  public final TextView price;

  @NonNull
  public final ValueSymbolView priceChange;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton sellButton;

  @NonNull
  public final ImageView statsIcon;

  @NonNull
  public final ImageView statsInfo;

  @NonNull
  public final RecyclerView statsRV;

  @NonNull
  public final TextView statsTitle;

  /**
   * A nested binding built by LayoutNeedTestingBinding.bind on the child found under the
   * testContainer id. The included layout's own children are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final LayoutNeedTestingBinding testContainer;

  @NonNull
  public final TextView timePeriodText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * looked-up view. The parameter order must match the call in bind. Many arguments share a type,
   * such as TextView or ImageView, so swapping two of them would still compile but wire the wrong
   * views.
   */
  private FragmentInstrumentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView briefcaseAccountsRV, @NonNull ImageView briefcaseBackground,
      @NonNull TextView briefcaseBuyPrice, @NonNull TextView briefcaseBuyPriceTitle,
      @NonNull Space briefcaseClosedBackgroundBottomSpace,
      @NonNull ConstraintLayout briefcaseContainer, @NonNull ImageView briefcaseHideIcon,
      @NonNull ValueSymbolView briefcaseIncome, @NonNull TextView briefcaseIncomeTitle,
      @NonNull Space briefcaseOpenedBackgroundBottomSpace, @NonNull TextView briefcaseQuantity,
      @NonNull TextView briefcaseQuantityTitle, @NonNull TextView briefcaseSellPrice,
      @NonNull TextView briefcaseSellPriceTitle, @NonNull TextView briefcaseShortInfo,
      @NonNull TextView briefcaseSumTitle, @NonNull TextView briefcaseSumValue,
      @NonNull TextView briefcaseTitle, @NonNull AppCompatButton buyButton,
      @NonNull Group closedBriefcaseGroup, @NonNull TextView errorText,
      @NonNull TextView exchangeName, @NonNull TextView exchangeTitle,
      @NonNull ConstraintLayout instrumentChildContainer,
      @NonNull ConstraintLayout instrumentErrorContainer, @NonNull TextView instrumentInfo,
      @NonNull TextView lastBidDate, @NonNull FragmentContainerView linearGraphFragment,
      @NonNull Group openedBriefcaseGroup, @NonNull TextView price,
      @NonNull ValueSymbolView priceChange, @NonNull AppCompatButton reloadButton,
      @NonNull ConstraintLayout scrollContainer, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatButton sellButton, @NonNull ImageView statsIcon,
      @NonNull ImageView statsInfo, @NonNull RecyclerView statsRV, @NonNull TextView statsTitle,
      @NonNull LayoutNeedTestingBinding testContainer, @NonNull TextView timePeriodText) {
    this.rootView = rootView;
    this.briefcaseAccountsRV = briefcaseAccountsRV;
    this.briefcaseBackground = briefcaseBackground;
    this.briefcaseBuyPrice = briefcaseBuyPrice;
    this.briefcaseBuyPriceTitle = briefcaseBuyPriceTitle;
    this.briefcaseClosedBackgroundBottomSpace = briefcaseClosedBackgroundBottomSpace;
    this.briefcaseContainer = briefcaseContainer;
    this.briefcaseHideIcon = briefcaseHideIcon;
    this.briefcaseIncome = briefcaseIncome;
    this.briefcaseIncomeTitle = briefcaseIncomeTitle;
    this.briefcaseOpenedBackgroundBottomSpace = briefcaseOpenedBackgroundBottomSpace;
    this.briefcaseQuantity = briefcaseQuantity;
    this.briefcaseQuantityTitle = briefcaseQuantityTitle;
    this.briefcaseSellPrice = briefcaseSellPrice;
    this.briefcaseSellPriceTitle = briefcaseSellPriceTitle;
    this.briefcaseShortInfo = briefcaseShortInfo;
    this.briefcaseSumTitle = briefcaseSumTitle;
    this.briefcaseSumValue = briefcaseSumValue;
    this.briefcaseTitle = briefcaseTitle;
    this.buyButton = buyButton;
    this.closedBriefcaseGroup = closedBriefcaseGroup;
    this.errorText = errorText;
    this.exchangeName = exchangeName;
    this.exchangeTitle = exchangeTitle;
    this.instrumentChildContainer = instrumentChildContainer;
    this.instrumentErrorContainer = instrumentErrorContainer;
    this.instrumentInfo = instrumentInfo;
    this.lastBidDate = lastBidDate;
    this.linearGraphFragment = linearGraphFragment;
    this.openedBriefcaseGroup = openedBriefcaseGroup;
    this.price = price;
    this.priceChange = priceChange;
    this.reloadButton = reloadButton;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.sellButton = sellButton;
    this.statsIcon = statsIcon;
    this.statsInfo = statsInfo;
    this.statsRV = statsRV;
    this.statsTitle = statsTitle;
    this.testContainer = testContainer;
    this.timePeriodText = timePeriodText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself rather than the
    // parent, which bind requires. The parent, if given, still provides layout params.
    View root = inflater.inflate(R.layout.fragment_instrument_child, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so that case needs a non-null
      // parent.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any expected id. A failure here means the layout
    // resource and this class no longer agree.
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentChildBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching. When a search returns null, the break leaves id naming
    // the view that was not found. The return at the end of the block is reached only after every
    // lookup succeeds.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. When several ids are absent,
      // only the earliest in the sequence is reported: if both briefcaseTitle and statsRV are
      // missing, the message names briefcaseTitle.
      id = R.id.briefcaseAccountsRV;
      // findChildViewById returns its generic result cast to the variable's type. A view that has
      // the right id but the wrong class fails with ClassCastException, not with the missing-view
      // message.
      RecyclerView briefcaseAccountsRV = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseAccountsRV == null) {
        break missingId;
      }

      id = R.id.briefcaseBackground;
      ImageView briefcaseBackground = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseBackground == null) {
        break missingId;
      }

      id = R.id.briefcaseBuyPrice;
      TextView briefcaseBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseBuyPrice == null) {
        break missingId;
      }

      id = R.id.briefcaseBuyPriceTitle;
      TextView briefcaseBuyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseBuyPriceTitle == null) {
        break missingId;
      }

      id = R.id.briefcaseClosedBackgroundBottomSpace;
      Space briefcaseClosedBackgroundBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseClosedBackgroundBottomSpace == null) {
        break missingId;
      }

      id = R.id.briefcaseContainer;
      ConstraintLayout briefcaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseContainer == null) {
        break missingId;
      }

      id = R.id.briefcaseHideIcon;
      ImageView briefcaseHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseHideIcon == null) {
        break missingId;
      }

      id = R.id.briefcaseIncome;
      ValueSymbolView briefcaseIncome = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseIncome == null) {
        break missingId;
      }

      id = R.id.briefcaseIncomeTitle;
      TextView briefcaseIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseIncomeTitle == null) {
        break missingId;
      }

      id = R.id.briefcaseOpenedBackgroundBottomSpace;
      Space briefcaseOpenedBackgroundBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseOpenedBackgroundBottomSpace == null) {
        break missingId;
      }

      id = R.id.briefcaseQuantity;
      TextView briefcaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseQuantity == null) {
        break missingId;
      }

      id = R.id.briefcaseQuantityTitle;
      TextView briefcaseQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseQuantityTitle == null) {
        break missingId;
      }

      id = R.id.briefcaseSellPrice;
      TextView briefcaseSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseSellPrice == null) {
        break missingId;
      }

      id = R.id.briefcaseSellPriceTitle;
      TextView briefcaseSellPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseSellPriceTitle == null) {
        break missingId;
      }

      id = R.id.briefcaseShortInfo;
      TextView briefcaseShortInfo = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseShortInfo == null) {
        break missingId;
      }

      id = R.id.briefcaseSumTitle;
      TextView briefcaseSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseSumTitle == null) {
        break missingId;
      }

      id = R.id.briefcaseSumValue;
      TextView briefcaseSumValue = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseSumValue == null) {
        break missingId;
      }

      id = R.id.briefcaseTitle;
      TextView briefcaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefcaseTitle == null) {
        break missingId;
      }

      id = R.id.buyButton;
      AppCompatButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Groups are found by id just like visible views, so each Group must keep its id in the
      // layout too.
      id = R.id.closedBriefcaseGroup;
      Group closedBriefcaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (closedBriefcaseGroup == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.exchangeName;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeTitle;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      // The root is taken directly and id is not updated, so this view can never be reported as
      // missing. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout instrumentChildContainer = (ConstraintLayout) rootView;

      id = R.id.instrumentErrorContainer;
      ConstraintLayout instrumentErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (instrumentErrorContainer == null) {
        break missingId;
      }

      id = R.id.instrumentInfo;
      TextView instrumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (instrumentInfo == null) {
        break missingId;
      }

      id = R.id.lastBidDate;
      TextView lastBidDate = ViewBindings.findChildViewById(rootView, id);
      if (lastBidDate == null) {
        break missingId;
      }

      // Only the container view is required here; whether a fragment is inside it is not checked.
      id = R.id.linearGraphFragment;
      FragmentContainerView linearGraphFragment = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphFragment == null) {
        break missingId;
      }

      id = R.id.openedBriefcaseGroup;
      Group openedBriefcaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (openedBriefcaseGroup == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceChange;
      ValueSymbolView priceChange = ViewBindings.findChildViewById(rootView, id);
      if (priceChange == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sellButton;
      AppCompatButton sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.statsIcon;
      ImageView statsIcon = ViewBindings.findChildViewById(rootView, id);
      if (statsIcon == null) {
        break missingId;
      }

      id = R.id.statsInfo;
      ImageView statsInfo = ViewBindings.findChildViewById(rootView, id);
      if (statsInfo == null) {
        break missingId;
      }

      id = R.id.statsRV;
      RecyclerView statsRV = ViewBindings.findChildViewById(rootView, id);
      if (statsRV == null) {
        break missingId;
      }

      id = R.id.statsTitle;
      TextView statsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsTitle == null) {
        break missingId;
      }

      // The view is held as a plain View because only its presence matters here. The field stores
      // the nested binding built from it.
      id = R.id.testContainer;
      View testContainer = ViewBindings.findChildViewById(rootView, id);
      if (testContainer == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutNeedTestingBinding.bind propagates straight out of this
      // method and skips the missing-id message built below.
      LayoutNeedTestingBinding bindingTestContainer = LayoutNeedTestingBinding.bind(testContainer);

      // This is the last lookup; passing it means every view in the sequence was found.
      id = R.id.timePeriodText;
      TextView timePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodText == null) {
        break missingId;
      }

      // instrumentChildContainer is passed twice, once as the root and once as its own field, so
      // both fields refer to the same object.
      return new FragmentInstrumentChildBinding(instrumentChildContainer, briefcaseAccountsRV,
          briefcaseBackground, briefcaseBuyPrice, briefcaseBuyPriceTitle,
          briefcaseClosedBackgroundBottomSpace, briefcaseContainer, briefcaseHideIcon,
          briefcaseIncome, briefcaseIncomeTitle, briefcaseOpenedBackgroundBottomSpace,
          briefcaseQuantity, briefcaseQuantityTitle, briefcaseSellPrice, briefcaseSellPriceTitle,
          briefcaseShortInfo, briefcaseSumTitle, briefcaseSumValue, briefcaseTitle, buyButton,
          closedBriefcaseGroup, errorText, exchangeName, exchangeTitle, instrumentChildContainer,
          instrumentErrorContainer, instrumentInfo, lastBidDate, linearGraphFragment,
          openedBriefcaseGroup, price, priceChange, reloadButton, scrollContainer, scrollView,
          sellButton, statsIcon, statsInfo, statsRV, statsTitle, bindingTestContainer,
          timePeriodText);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name, so the message identifies the view by name instead of by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding when the layout and this
    // class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
