/*
 * Turns the `fragment_offer_buy_form` layout into a holder of typed view references. `inflate`
 * creates the view tree and hands its root to `bind`. `bind` resolves each child by ID in a fixed
 * order, wraps the included take-part button and error block layouts in their own bindings, and
 * either returns a fully populated instance or throws naming the first missing ID. The root view
 * serves both as the value of `getRoot` and as the public `container` field. Every reference is
 * final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.TradePriceEditText;
import ru.tortador.lki.presentation.views.header.PrimaryHeaderView;
import ru.tortador.lki.presentation.views.text.TwoText;

public final class FragmentOfferBuyFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final AppCompatButton btnMini;

  @NonNull
  public final FrameLayout btnMiniContainer;

  /**
   * Nested binding for an included layout, so its inner views are reached through this object
   * rather than through further lookups on the root.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnTakePart;

  @NonNull
  public final ImageView buttonShadow;

  /**
   * Same object as `rootView`, exposed publicly under this name; `bind` makes no separate lookup
   * for it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding of the included error layout, resolved during `bind` before the later lookups
   * run.
   */
  @NonNull
  public final LayoutReloadBinding errorBlock;

  @NonNull
  public final TwoText fee;

  @NonNull
  public final PrimaryHeaderView header;

  @NonNull
  public final TradePriceEditText input;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView selloutTitle;

  @NonNull
  public final SwitchCompat selloutValue;

  @NonNull
  public final TwoText sum;

  /**
   * Typed as plain `View`, so callers get only `View` methods for it without casting.
   */
  @NonNull
  public final View totalBlock;

  private FragmentOfferBuyFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpacer, @NonNull AppCompatButton btnMini,
      @NonNull FrameLayout btnMiniContainer, @NonNull LayoutBtnGradientBinding btnTakePart,
      @NonNull ImageView buttonShadow, @NonNull ConstraintLayout container,
      @NonNull LayoutReloadBinding errorBlock, @NonNull TwoText fee,
      @NonNull PrimaryHeaderView header, @NonNull TradePriceEditText input,
      @NonNull ScrollView scroll, @NonNull TextView selloutTitle,
      @NonNull SwitchCompat selloutValue, @NonNull TwoText sum, @NonNull View totalBlock) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.btnMini = btnMini;
    this.btnMiniContainer = btnMiniContainer;
    this.btnTakePart = btnTakePart;
    this.buttonShadow = buttonShadow;
    this.container = container;
    this.errorBlock = errorBlock;
    this.fee = fee;
    this.header = header;
    this.input = input;
    this.scroll = scroll;
    this.selloutTitle = selloutTitle;
    this.selloutValue = selloutValue;
    this.sum = sum;
    this.totalBlock = totalBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferBuyFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferBuyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so the inflated root itself comes back for binding, while passing
    // `parent` still lets it supply layout params. With `attachToParent` true, a null `parent`
    // makes `addView` throw.
    View root = inflater.inflate(R.layout.fragment_offer_buy_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferBuyFormBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for any missing view. `id` is assigned before every lookup, so after a break it
    // holds the first absent ID in the order below.
    missingId: {
      id = R.id.bottomSpacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.btnMini;
      AppCompatButton btnMini = ViewBindings.findChildViewById(rootView, id);
      if (btnMini == null) {
        break missingId;
      }

      id = R.id.btnMiniContainer;
      FrameLayout btnMiniContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniContainer == null) {
        break missingId;
      }

      id = R.id.btnTakePart;
      View btnTakePart = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePart == null) {
        break missingId;
      }
      // `LayoutBtnGradientBinding.bind` runs its own lookups on the found view and can throw for
      // its own missing children before any later ID here is checked.
      LayoutBtnGradientBinding binding_btnTakePart = LayoutBtnGradientBinding.bind(btnTakePart);

      id = R.id.buttonShadow;
      ImageView buttonShadow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadow == null) {
        break missingId;
      }

      // The root is reused as `container` by a cast instead of a lookup. This throws
      // `ClassCastException` if the root is not a `ConstraintLayout`, and leaves `id` unchanged.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.errorBlock;
      View errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }
      // Like the button above, the included error layout is bound right away, so a failure inside
      // it surfaces here rather than at the end.
      LayoutReloadBinding binding_errorBlock = LayoutReloadBinding.bind(errorBlock);

      id = R.id.fee;
      TwoText fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.header;
      PrimaryHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.input;
      TradePriceEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selloutTitle;
      TextView selloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (selloutTitle == null) {
        break missingId;
      }

      id = R.id.selloutValue;
      SwitchCompat selloutValue = ViewBindings.findChildViewById(rootView, id);
      if (selloutValue == null) {
        break missingId;
      }

      id = R.id.sum;
      TwoText sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.totalBlock;
      View totalBlock = ViewBindings.findChildViewById(rootView, id);
      if (totalBlock == null) {
        break missingId;
      }

      // `rootView` and `container` receive the same cast root, so `getRoot()` and `container`
      // refer to one object.
      return new FragmentOfferBuyFormBinding((ConstraintLayout) rootView, bottomSpacer, btnMini,
          btnMiniContainer, binding_btnTakePart, buttonShadow, container, binding_errorBlock, fee,
          header, input, scroll, selloutTitle, selloutValue, sum, totalBlock);
    }
    // Turns the numeric ID left by the break into package:id/entry form; for example, a missing
    // `selloutValue` gives "Missing required view with ID: " followed by a name ending in
    // id/selloutValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
