/*
 * Holds typed references to the views of the offer history detail layout, so the screen can fill
 * them without repeated lookups. An instance comes only from bind, either directly on an already
 * inflated view or through inflate, which creates the layout first and then binds it. bind
 * resolves each required id under the root and wraps the two included blocks, error and loader, in
 * their own bindings. If any id is absent it throws instead of returning a partial object. Every
 * field is final and set once in the private constructor, so the references stay fixed for the
 * life of the binding.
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

import com.google.android.material.chip.Chip;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;
import ru.tortador.lki.presentation.views.text.TwoText;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

public final class FragmentOfferHistoryDetailBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that bind received; it is kept private and handed out through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoText currency;

  @NonNull
  public final TwoText endDate;

  /**
   * Holds the binding of the included reload layout rather than its root view, so its child views
   * are reached through this object.
   */
  @NonNull
  public final LayoutReloadBinding errorBlock;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TwoText instrumentCode;

  @NonNull
  public final TwoText isin;

  /**
   * Like errorBlock, this is a nested binding built from the included loader view.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  /**
   * Typed as plain View, so bind only checks that a view with this id exists and does not narrow
   * its class.
   */
  @NonNull
  public final View mainBlockBackground;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerInfo;

  @NonNull
  public final TwoText price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TwoText startDate;

  @NonNull
  public final Chip status;

  @NonNull
  public final TextView sum;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentOfferHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoText currency, @NonNull TwoText endDate, @NonNull LayoutReloadBinding errorBlock,
      @NonNull LetterIconView icon, @NonNull TwoText instrumentCode, @NonNull TwoText isin,
      @NonNull LayoutLoaderBinding loader, @NonNull View mainBlockBackground,
      @NonNull TextView name, @NonNull TextView offerInfo, @NonNull TwoText price,
      @NonNull TextView quantity, @NonNull ScrollView scrollView, @NonNull TwoText startDate,
      @NonNull Chip status, @NonNull TextView sum, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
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
    this.quantity = quantity;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.status = status;
    this.sum = sum;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received; when the binding came from inflate, this is the freshly
   * inflated layout and never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root element gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static FragmentOfferHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params and the call returns
    // the new root. With true, LayoutInflater would return the parent, and bind would then search
    // the parent as if it were this layout's root.
    View root = inflater.inflate(R.layout.fragment_offer_history_detail, parent, false);
    // Attaching here needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentOfferHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each null check jump straight to the throw below, with id still set
    // to the lookup that failed. The checks run in field order, so when several views are missing
    // the earliest in this sequence is reported, starting with currency.
    missingId: {
      id = R.id.currency;
      // findChildViewById returns null when no view below rootView carries the id. Its generic
      // result is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException instead.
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
      // The included block is found as a plain View and only then wrapped by
      // LayoutReloadBinding.bind, so a null never reaches that call.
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
      // The loader follows the same two-step pattern as errorBlock: find the included view, then
      // bind it as a LayoutLoaderBinding.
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

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type ends
      // in ClassCastException here, after all lookups have succeeded.
      return new FragmentOfferHistoryDetailBinding((ConstraintLayout) rootView, currency, endDate,
          binding_errorBlock, icon, instrumentCode, isin, binding_loader, mainBlockBackground, name,
          offerInfo, price, quantity, scrollView, startDate, status, sum, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, for
    // example one ending in id/endDate when endDate was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns while a view is missing; the message is the fixed prefix followed by the
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
