/*
 * Maps the offer detail layout onto typed view references for its text fields, icon, toolbar and
 * state blocks. `inflate` produces the view tree from `fragment_offer_detail` and forwards its
 * root to `bind`. `bind` resolves every required child by ID in the order written and turns the
 * included take-part button, error block and loader layouts into nested bindings. If any lookup
 * fails, it throws with the first unresolved ID's resource name. The resulting object is
 * immutable, and `getRoot` returns the `ConstraintLayout` root that all other references live
 * under.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;
import ru.tortador.lki.presentation.views.text.TwoText;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

public final class FragmentOfferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included button layout; reach its inner views through this object.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnTakePart;

  @NonNull
  public final TwoText currency;

  @NonNull
  public final TwoText endDate;

  @NonNull
  public final LayoutReloadBinding errorBlock;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TwoText instrumentCode;

  @NonNull
  public final TwoText isin;

  @NonNull
  public final LayoutLoaderBinding loader;

  /**
   * Plain `View` type, so only generic `View` operations are available without a cast.
   */
  @NonNull
  public final View mainBlockBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerInfo;

  @NonNull
  public final TwoText price;

  /**
   * Filled from the resource ID `price_title`, whose underscore form differs from this field name;
   * the lookup follows the ID, not the field.
   */
  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TwoText startDate;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBtnGradientBinding btnTakePart, @NonNull TwoText currency,
      @NonNull TwoText endDate, @NonNull LayoutReloadBinding errorBlock,
      @NonNull LetterIconView icon, @NonNull TwoText instrumentCode, @NonNull TwoText isin,
      @NonNull LayoutLoaderBinding loader, @NonNull View mainBlockBackground, @NonNull TextView name,
      @NonNull TextView offerInfo, @NonNull TwoText price, @NonNull TextView priceTitle,
      @NonNull TextView quantity, @NonNull ScrollView scrollView, @NonNull TwoText startDate,
      @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.btnTakePart = btnTakePart;
    this.currency = currency;
    this.endDate = endDate;
    this.errorBlock = errorBlock;
    this.icon = icon;
    this.instrumentCode = instrumentCode;
    this.isin = isin;
    this.loader = loader;
    this.mainBlockBackground = mainBlockBackground;
    this.name = name;
    this.offerInfo = offerInfo;
    this.price = price;
    this.priceTitle = priceTitle;
    this.quantity = quantity;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attachment,
    // when requested, is done by hand with `addView`, which needs a non-null `parent`.
    View root = inflater.inflate(R.layout.fragment_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here. Because `id` is set before each search, the thrown
    // message always names the earliest missing view in this sequence.
    missingId: {
      id = R.id.btnTakePart;
      View btnTakePart = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePart == null) {
        break missingId;
      }
      // Each included layout is bound as soon as it is found, so an error inside one stops `bind`
      // before later IDs such as `currency` are checked.
      LayoutBtnGradientBinding binding_btnTakePart = LayoutBtnGradientBinding.bind(btnTakePart);

      id = R.id.currency;
      TwoText currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.endDate;
      TwoText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.errorBlock;
      View errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }
      // The error block and loader bindings are built the same way; either can throw on its own
      // missing children.
      LayoutReloadBinding binding_errorBlock = LayoutReloadBinding.bind(errorBlock);

      id = R.id.icon;
      LetterIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.instrumentCode;
      TwoText instrumentCode = ViewBindings.findChildViewById(rootView, id);
      if (instrumentCode == null) {
        break missingId;
      }

      id = R.id.isin;
      TwoText isin = ViewBindings.findChildViewById(rootView, id);
      if (isin == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.mainBlockBackground;
      View mainBlockBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBlockBackground == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offerInfo;
      TextView offerInfo = ViewBindings.findChildViewById(rootView, id);
      if (offerInfo == null) {
        break missingId;
      }

      id = R.id.price;
      TwoText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This is the one lookup whose ID spelling, `price_title`, does not match the local and
      // field name `priceTitle`.
      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startDate;
      TwoText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the root is not a `ConstraintLayout`; the three
      // included layouts are passed as their bindings, not as the raw views.
      return new FragmentOfferDetailBinding((ConstraintLayout) rootView, binding_btnTakePart,
          currency, endDate, binding_errorBlock, icon, instrumentCode, isin, binding_loader,
          mainBlockBackground, name, offerInfo, price, priceTitle, quantity, scrollView, startDate,
          toolbar);
    }
    // `getResourceName` renders the leftover ID as package:id/entry; for example, a missing
    // `scrollView` gives a message ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
