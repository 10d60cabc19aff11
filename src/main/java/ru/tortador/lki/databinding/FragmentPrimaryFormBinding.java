/*
 * Gives typed references to the views of the fragment_primary_form layout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each required child by ID, wraps
 * three included layouts (btnBuy, downloadDetails, itemInstrument) in their own binding classes,
 * and calls the private constructor only when every lookup has succeeded. A missing child makes
 * bind throw NullPointerException naming its resource, so no partly filled binding is returned.
 * The root ConstraintLayout is exposed both by getRoot and as container.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner2;
import ru.tortador.lki.presentation.views.edittext.BufferEditText;
import ru.tortador.lki.presentation.views.edittext.CountEditText;
import ru.tortador.lki.presentation.views.header.PrimaryHeaderView;
import ru.tortador.lki.presentation.views.text.TwoText;

/**
 * Fields are final and set once in bind, so they keep pointing at the views found then.
 */
public final class FragmentPrimaryFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat block;

  /**
   * Nested binding for the included gradient button, not a View; its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnBuy;

  @NonNull
  public final AppCompatButton btnBuyMini;

  @NonNull
  public final FrameLayout btnBuyMiniContainer;

  @NonNull
  public final TextView cbRateTV;

  /**
   * Same object as rootView; bind reuses the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView continueButtonShadow;

  @NonNull
  public final TwoText coupon;

  /**
   * Nested binding built from the downloadDetails include.
   */
  @NonNull
  public final LayoutDownloadDetailsBinding downloadDetails;

  @NonNull
  public final TwoText fee;

  @NonNull
  public final PrimaryHeaderView header;

  @NonNull
  public final CountEditText inputCount;

  @NonNull
  public final BufferEditText inputPrice;

  /**
   * Nested binding built from the itemInstrument include.
   */
  @NonNull
  public final ItemInstrumentBinding itemInstrument;

  @NonNull
  public final TwoText nkd;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final BrokerSpinner2 spinnerSettleCodes;

  @NonNull
  public final TwoText summa;

  /**
   * Reached only from bind, once all lookups pass; the order of arguments must match the call at
   * the end of bind.
   */
  private FragmentPrimaryFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat block, @NonNull LayoutBtnGradientBinding btnBuy,
      @NonNull AppCompatButton btnBuyMini, @NonNull FrameLayout btnBuyMiniContainer,
      @NonNull TextView cbRateTV, @NonNull ConstraintLayout container,
      @NonNull ImageView continueButtonShadow, @NonNull TwoText coupon,
      @NonNull LayoutDownloadDetailsBinding downloadDetails, @NonNull TwoText fee,
      @NonNull PrimaryHeaderView header, @NonNull CountEditText inputCount,
      @NonNull BufferEditText inputPrice, @NonNull ItemInstrumentBinding itemInstrument,
      @NonNull TwoText nkd, @NonNull ScrollView scroll, @NonNull BrokerSpinner2 spinnerSettleCodes,
      @NonNull TwoText summa) {
    this.rootView = rootView;
    this.block = block;
    this.btnBuy = btnBuy;
    this.btnBuyMini = btnBuyMini;
    this.btnBuyMiniContainer = btnBuyMiniContainer;
    this.cbRateTV = cbRateTV;
    this.container = container;
    this.continueButtonShadow = continueButtonShadow;
    this.coupon = coupon;
    this.downloadDetails = downloadDetails;
    this.fee = fee;
    this.header = header;
    this.inputCount = inputCount;
    this.inputPrice = inputPrice;
    this.itemInstrument = itemInstrument;
    this.nkd = nkd;
    this.scroll = scroll;
    this.spinnerSettleCodes = spinnerSettleCodes;
    this.summa = summa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrimaryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a non-null parent still
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_primary_form, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException on the next line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrimaryFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Because id is set before every lookup, a break leaves it on the ID that failed, which the
    // error code below reports.
    missingId: {
      id = R.id.block;
      LinearLayoutCompat block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      View btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      // The include root is handed to its binding class, whose own bind may throw if that layout
      // lacks a required child.
      LayoutBtnGradientBinding binding_btnBuy = LayoutBtnGradientBinding.bind(btnBuy);

      id = R.id.btnBuyMini;
      AppCompatButton btnBuyMini = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMini == null) {
        break missingId;
      }

      id = R.id.btnBuyMiniContainer;
      FrameLayout btnBuyMiniContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMiniContainer == null) {
        break missingId;
      }

      id = R.id.cbRateTV;
      TextView cbRateTV = ViewBindings.findChildViewById(rootView, id);
      if (cbRateTV == null) {
        break missingId;
      }

      // The root has no lookup: it is cast and reused as container. A root of another type throws
      // ClassCastException here, after block, btnBuy, btnBuyMini, btnBuyMiniContainer and cbRateTV
      // were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.continueButtonShadow;
      ImageView continueButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonShadow == null) {
        break missingId;
      }

      id = R.id.coupon;
      TwoText coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.downloadDetails;
      View downloadDetails = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetails == null) {
        break missingId;
      }
      // Same include pattern as btnBuy; the nested bind runs its own required-view checks.
      LayoutDownloadDetailsBinding binding_downloadDetails = LayoutDownloadDetailsBinding.bind(downloadDetails);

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

      id = R.id.inputCount;
      CountEditText inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputPrice;
      BufferEditText inputPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.itemInstrument;
      View itemInstrument = ViewBindings.findChildViewById(rootView, id);
      if (itemInstrument == null) {
        break missingId;
      }
      ItemInstrumentBinding binding_itemInstrument = ItemInstrumentBinding.bind(itemInstrument);

      id = R.id.nkd;
      TwoText nkd = ViewBindings.findChildViewById(rootView, id);
      if (nkd == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The XML ID is snake_case, while the field uses the camelCase form of the same name.
      id = R.id.spinner_settle_codes;
      BrokerSpinner2 spinnerSettleCodes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettleCodes == null) {
        break missingId;
      }

      id = R.id.summa;
      TwoText summa = ViewBindings.findChildViewById(rootView, id);
      if (summa == null) {
        break missingId;
      }

      // All children are present at this point; both rootView and container receive the same root
      // object.
      return new FragmentPrimaryFormBinding((ConstraintLayout) rootView, block, binding_btnBuy,
          btnBuyMini, btnBuyMiniContainer, cbRateTV, container, continueButtonShadow, coupon,
          binding_downloadDetails, fee, header, inputCount, inputPrice, binding_itemInstrument, nkd,
          scroll, spinnerSettleCodes, summa);
    }
    // Names the failed ID in full resource form, for example one ending in :id/summa when that
    // child is absent; the throw below then leaves bind without a result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
