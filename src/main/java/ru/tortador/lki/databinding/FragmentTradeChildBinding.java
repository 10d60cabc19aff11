/*
 * Binds the fragment_trade_child layout to typed fields: two custom input views, a custom keyboard
 * view, TextView title and value pairs, several ConstraintLayout Group views, a switch, a button
 * and a ScrollView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves thirty-two children by id in alphabetical field order and stops at the first missing
 * one with a NullPointerException naming it. container is filled from the root itself, not by
 * lookup, and the finished binding never changes.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.modules.trade.views.KeyboardButtonsMiddleButtonView;
import ru.tortador.lki.presentation.views.edittext.CountEditText;
import ru.tortador.lki.presentation.views.edittext.TradePriceEditText;

/**
 * Holds thirty-three public view references plus the private root. None can be null after
 * construction, because bind calls the constructor only once every lookup has succeeded.
 */
public final class FragmentTradeChildBinding implements ViewBinding {
  /**
   * This is the FrameLayout passed to bind, and container refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other Group fields, this is checked only for its own presence; bind does not check
   * the views the Group refers to.
   */
  @NonNull
  public final Group activeCountGroup;

  @NonNull
  public final Group bondTotalGroup;

  @NonNull
  public final Space bottomSpacer;

  /**
   * Not looked up by id: bind assigns the root cast to FrameLayout, so container is the same
   * object getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CountEditText countInput;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView countValue;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final Group deadlineGroup;

  @NonNull
  public final TextView deadlineTitle;

  @NonNull
  public final TextView deadlineValue;

  @NonNull
  public final ImageView depositInfo;

  @NonNull
  public final TextView depositTitle;

  @NonNull
  public final TextView depositValue;

  @NonNull
  public final ImageView feeInfo;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final Group futuresTotalGroup;

  /**
   * findChildViewById is generic, so a view with this id but a different class fails with
   * ClassCastException at its assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final KeyboardButtonsMiddleButtonView keyboardBlock;

  @NonNull
  public final ImageView nkdInfo;

  @NonNull
  public final TextView nkdTitle;

  @NonNull
  public final TextView nkdValue;

  @NonNull
  public final TradePriceEditText priceInput;

  /**
   * This is a child found by id, not the root. The root is the FrameLayout, and this ScrollView
   * sits somewhere inside it.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Group selloutGroup;

  @NonNull
  public final TextView selloutTitle;

  @NonNull
  public final SwitchCompat selloutValue;

  @NonNull
  public final ConstraintLayout totalBlock;

  @NonNull
  public final ImageView totalInfo;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalValue;

  /**
   * This is the last lookup in bind, so its absence is reported only when all thirty-one earlier
   * ids were found.
   */
  @NonNull
  public final AppCompatButton tradeButton;

  /**
   * Arguments come in the same alphabetical order as the fields. Many share a type, so swapping
   * two TextView arguments would still compile but would misbind; this list and the call in bind
   * must stay aligned.
   */
  private FragmentTradeChildBinding(@NonNull FrameLayout rootView,
      @NonNull Group activeCountGroup, @NonNull Group bondTotalGroup, @NonNull Space bottomSpacer,
      @NonNull FrameLayout container, @NonNull CountEditText countInput,
      @NonNull TextView countTitle, @NonNull TextView countValue, @NonNull TextView couponTitle,
      @NonNull TextView couponValue, @NonNull Group deadlineGroup, @NonNull TextView deadlineTitle,
      @NonNull TextView deadlineValue, @NonNull ImageView depositInfo,
      @NonNull TextView depositTitle, @NonNull TextView depositValue, @NonNull ImageView feeInfo,
      @NonNull TextView feeTitle, @NonNull TextView feeValue, @NonNull Group futuresTotalGroup,
      @NonNull KeyboardButtonsMiddleButtonView keyboardBlock, @NonNull ImageView nkdInfo,
      @NonNull TextView nkdTitle, @NonNull TextView nkdValue, @NonNull TradePriceEditText priceInput,
      @NonNull ScrollView scroll, @NonNull Group selloutGroup, @NonNull TextView selloutTitle,
      @NonNull SwitchCompat selloutValue, @NonNull ConstraintLayout totalBlock,
      @NonNull ImageView totalInfo, @NonNull TextView totalTitle, @NonNull TextView totalValue,
      @NonNull AppCompatButton tradeButton) {
    this.rootView = rootView;
    this.activeCountGroup = activeCountGroup;
    this.bondTotalGroup = bondTotalGroup;
    this.bottomSpacer = bottomSpacer;
    this.container = container;
    this.countInput = countInput;
    this.countTitle = countTitle;
    this.countValue = countValue;
    this.couponTitle = couponTitle;
    this.couponValue = couponValue;
    this.deadlineGroup = deadlineGroup;
    this.deadlineTitle = deadlineTitle;
    this.deadlineValue = deadlineValue;
    this.depositInfo = depositInfo;
    this.depositTitle = depositTitle;
    this.depositValue = depositValue;
    this.feeInfo = feeInfo;
    this.feeTitle = feeTitle;
    this.feeValue = feeValue;
    this.futuresTotalGroup = futuresTotalGroup;
    this.keyboardBlock = keyboardBlock;
    this.nkdInfo = nkdInfo;
    this.nkdTitle = nkdTitle;
    this.nkdValue = nkdValue;
    this.priceInput = priceInput;
    this.scroll = scroll;
    this.selloutGroup = selloutGroup;
    this.selloutTitle = selloutTitle;
    this.selloutValue = selloutValue;
    this.totalBlock = totalBlock;
    this.totalInfo = totalInfo;
    this.totalTitle = totalTitle;
    this.totalValue = totalValue;
    this.tradeButton = tradeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentTradeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater. Passing parent lets the inflater build layout
   * params, and the manual addView runs only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentTradeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trade_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds on any FrameLayout that contains views with all thirty-two ids of the expected types.
   * Lookups go by id only, so they do not check which layout the views came from.
   */
  @NonNull
  public static FragmentTradeChildBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The statements after this block run only through a break, because the block otherwise ends
    // in return.
    missingId: {
      id = R.id.activeCountGroup;
      Group activeCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeCountGroup == null) {
        break missingId;
      }

      id = R.id.bondTotalGroup;
      Group bondTotalGroup = ViewBindings.findChildViewById(rootView, id);
      if (bondTotalGroup == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // The FrameLayout cast comes after only three lookups, so a root of another type fails here
      // with ClassCastException before the later ids are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.countInput;
      CountEditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.countTitle;
      TextView countTitle = ViewBindings.findChildViewById(rootView, id);
      if (countTitle == null) {
        break missingId;
      }

      id = R.id.countValue;
      TextView countValue = ViewBindings.findChildViewById(rootView, id);
      if (countValue == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.couponValue;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.deadlineGroup;
      Group deadlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (deadlineGroup == null) {
        break missingId;
      }

      id = R.id.deadlineTitle;
      TextView deadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTitle == null) {
        break missingId;
      }

      id = R.id.deadlineValue;
      TextView deadlineValue = ViewBindings.findChildViewById(rootView, id);
      if (deadlineValue == null) {
        break missingId;
      }

      id = R.id.depositInfo;
      ImageView depositInfo = ViewBindings.findChildViewById(rootView, id);
      if (depositInfo == null) {
        break missingId;
      }

      id = R.id.depositTitle;
      TextView depositTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.depositValue;
      TextView depositValue = ViewBindings.findChildViewById(rootView, id);
      if (depositValue == null) {
        break missingId;
      }

      id = R.id.feeInfo;
      ImageView feeInfo = ViewBindings.findChildViewById(rootView, id);
      if (feeInfo == null) {
        break missingId;
      }

      id = R.id.feeTitle;
      TextView feeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.feeValue;
      TextView feeValue = ViewBindings.findChildViewById(rootView, id);
      if (feeValue == null) {
        break missingId;
      }

      id = R.id.futuresTotalGroup;
      Group futuresTotalGroup = ViewBindings.findChildViewById(rootView, id);
      if (futuresTotalGroup == null) {
        break missingId;
      }

      id = R.id.keyboardBlock;
      KeyboardButtonsMiddleButtonView keyboardBlock = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBlock == null) {
        break missingId;
      }

      id = R.id.nkdInfo;
      ImageView nkdInfo = ViewBindings.findChildViewById(rootView, id);
      if (nkdInfo == null) {
        break missingId;
      }

      id = R.id.nkdTitle;
      TextView nkdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nkdTitle == null) {
        break missingId;
      }

      id = R.id.nkdValue;
      TextView nkdValue = ViewBindings.findChildViewById(rootView, id);
      if (nkdValue == null) {
        break missingId;
      }

      id = R.id.priceInput;
      TradePriceEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selloutGroup;
      Group selloutGroup = ViewBindings.findChildViewById(rootView, id);
      if (selloutGroup == null) {
        break missingId;
      }

      id = R.id.selloutTitle;
      TextView selloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (selloutTitle == null) {
        break missingId;
      }

      // selloutValue is a SwitchCompat, while each other field ending in Value is a TextView.
      id = R.id.selloutValue;
      SwitchCompat selloutValue = ViewBindings.findChildViewById(rootView, id);
      if (selloutValue == null) {
        break missingId;
      }

      id = R.id.totalBlock;
      ConstraintLayout totalBlock = ViewBindings.findChildViewById(rootView, id);
      if (totalBlock == null) {
        break missingId;
      }

      id = R.id.totalInfo;
      ImageView totalInfo = ViewBindings.findChildViewById(rootView, id);
      if (totalInfo == null) {
        break missingId;
      }

      id = R.id.totalTitle;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.tradeButton;
      AppCompatButton tradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeButton == null) {
        break missingId;
      }

      // The root is cast again here for the private field. It is the same object already held in
      // container, so both fields point to one view.
      return new FragmentTradeChildBinding((FrameLayout) rootView, activeCountGroup, bondTotalGroup,
          bottomSpacer, container, countInput, countTitle, countValue, couponTitle, couponValue,
          deadlineGroup, deadlineTitle, deadlineValue, depositInfo, depositTitle, depositValue,
          feeInfo, feeTitle, feeValue, futuresTotalGroup, keyboardBlock, nkdInfo, nkdTitle, nkdValue,
          priceInput, scroll, selloutGroup, selloutTitle, selloutValue, totalBlock, totalInfo,
          totalTitle, totalValue, tradeButton);
    }
    // id holds the id of the lookup that failed. For example, if feeInfo and nkdInfo are both
    // absent, fourteen lookups succeed, the fifteenth, on feeInfo, breaks out, and only feeInfo is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
