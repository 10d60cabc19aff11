/*
 * Inflates or binds the trade order detail layout, whose root is a FrameLayout. It holds typed
 * references to the title texts, instrument button, order detail rows, status chip, trades list
 * and error message container. It also holds two nested bindings, one for the gradient buttons and
 * one for a dialog loader. bind resolves all twenty-three required children by id in a fixed order
 * and wraps the two included layouts in their own bindings. It constructs the holder only when
 * every child was found; otherwise it throws an exception naming the first absent view.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.text.TwoTextVertical;

public final class FragmentTradeOrderBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the other trade screens. getRoot returns that type, and
   * bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementNumber;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final LinearLayoutCompat block;

  @NonNull
  public final LinearLayout btnInstrument;

  /**
   * Nested binding for the included gradient button layout. Its own views are reached through this
   * field and are not looked up directly by this class.
   */
  @NonNull
  public final LayoutBtnGradientBinding buttons;

  /**
   * Second nested binding, for the loader include under the dialogLoader id. It uses the same
   * LayoutLoaderBinding type as the other trade screens.
   */
  @NonNull
  public final LayoutLoaderBinding dialogLoader;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout errorMessageContainer;

  /**
   * TwoTextVertical is an app view class. The eight fields of this type are executionDate,
   * instrumentCode, lotSize, orderNumber, orderTotal, orderType, quantity and tradesTotal; each
   * takes the view found under its id as that class.
   */
  @NonNull
  public final TwoTextVertical executionDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TwoTextVertical instrumentCode;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final TwoTextVertical lotSize;

  @NonNull
  public final TwoTextVertical orderNumber;

  @NonNull
  public final TwoTextVertical orderTotal;

  @NonNull
  public final TwoTextVertical orderType;

  @NonNull
  public final TwoTextVertical quantity;

  @NonNull
  public final TextView quantityAndPrice;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView registrationDateTime;

  /**
   * A Material Chip; bind assigns the view found under the status id as a Chip.
   */
  @NonNull
  public final Chip status;

  @NonNull
  public final TextView tradesTitle;

  @NonNull
  public final TwoTextVertical tradesTotal;

  private FragmentTradeOrderBinding(@NonNull FrameLayout rootView, @NonNull TextView agreementNumber,
      @NonNull TextView bigTitle, @NonNull LinearLayoutCompat block,
      @NonNull LinearLayout btnInstrument, @NonNull LayoutBtnGradientBinding buttons,
      @NonNull LayoutLoaderBinding dialogLoader, @NonNull TextView errorMessage,
      @NonNull FrameLayout errorMessageContainer, @NonNull TwoTextVertical executionDate,
      @NonNull ImageView icon, @NonNull TwoTextVertical instrumentCode,
      @NonNull TextView instrumentName, @NonNull TwoTextVertical lotSize,
      @NonNull TwoTextVertical orderNumber, @NonNull TwoTextVertical orderTotal,
      @NonNull TwoTextVertical orderType, @NonNull TwoTextVertical quantity,
      @NonNull TextView quantityAndPrice, @NonNull RecyclerView recycler,
      @NonNull TextView registrationDateTime, @NonNull Chip status, @NonNull TextView tradesTitle,
      @NonNull TwoTextVertical tradesTotal) {
    this.rootView = rootView;
    this.agreementNumber = agreementNumber;
    this.bigTitle = bigTitle;
    this.block = block;
    this.btnInstrument = btnInstrument;
    this.buttons = buttons;
    this.dialogLoader = dialogLoader;
    this.errorMessage = errorMessage;
    this.errorMessageContainer = errorMessageContainer;
    this.executionDate = executionDate;
    this.icon = icon;
    this.instrumentCode = instrumentCode;
    this.instrumentName = instrumentName;
    this.lotSize = lotSize;
    this.orderNumber = orderNumber;
    this.orderTotal = orderTotal;
    this.orderType = orderType;
    this.quantity = quantity;
    this.quantityAndPrice = quantityAndPrice;
    this.recycler = recycler;
    this.registrationDateTime = registrationDateTime;
    this.status = status;
    this.tradesTitle = tradesTitle;
    this.tradesTotal = tradesTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the FrameLayout root itself. addView attaches it
    // afterwards when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeOrderBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    // Ids are assigned just before each lookup, so a break leaves the failing view's id. For
    // example, with errorMessage absent, the first six lookups complete, including both nested
    // bindings, and then the error names errorMessage.
    missingId: {
      id = R.id.agreementNumber;
      // findChildViewById searches the views below rootView and returns null, not an exception,
      // when no view has the id.
      TextView agreementNumber = ViewBindings.findChildViewById(rootView, id);
      if (agreementNumber == null) {
        break missingId;
      }

      id = R.id.bigTitle;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.block;
      LinearLayoutCompat block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.btnInstrument;
      LinearLayout btnInstrument = ViewBindings.findChildViewById(rootView, id);
      if (btnInstrument == null) {
        break missingId;
      }

      id = R.id.buttons;
      // Found as a plain View because it is an include; its inner structure is handled by the
      // nested binding.
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // Wraps the include in its own binding; the holder stores this nested object under buttons.
      LayoutBtnGradientBinding binding_buttons = LayoutBtnGradientBinding.bind(buttons);

      id = R.id.dialogLoader;
      View dialogLoader = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoader == null) {
        break missingId;
      }
      // Same pattern for the dialog loader include: the raw view is found first, then passed to
      // LayoutLoaderBinding.bind.
      LayoutLoaderBinding binding_dialogLoader = LayoutLoaderBinding.bind(dialogLoader);

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorMessageContainer;
      FrameLayout errorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.executionDate;
      TwoTextVertical executionDate = ViewBindings.findChildViewById(rootView, id);
      if (executionDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.instrumentCode;
      TwoTextVertical instrumentCode = ViewBindings.findChildViewById(rootView, id);
      if (instrumentCode == null) {
        break missingId;
      }

      id = R.id.instrumentName;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.lotSize;
      TwoTextVertical lotSize = ViewBindings.findChildViewById(rootView, id);
      if (lotSize == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TwoTextVertical orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderTotal;
      TwoTextVertical orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.orderType;
      TwoTextVertical orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.quantity;
      TwoTextVertical quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantityAndPrice;
      TextView quantityAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (quantityAndPrice == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.registrationDateTime;
      TextView registrationDateTime = ViewBindings.findChildViewById(rootView, id);
      if (registrationDateTime == null) {
        break missingId;
      }

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tradesTitle;
      TextView tradesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradesTitle == null) {
        break missingId;
      }

      id = R.id.tradesTotal;
      TwoTextVertical tradesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tradesTotal == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root is cast to FrameLayout here,
      // so a root of another type throws ClassCastException rather than the missing-view error.
      return new FragmentTradeOrderBinding((FrameLayout) rootView, agreementNumber, bigTitle, block,
          btnInstrument, binding_buttons, binding_dialogLoader, errorMessage, errorMessageContainer,
          executionDate, icon, instrumentCode, instrumentName, lotSize, orderNumber, orderTotal,
          orderType, quantity, quantityAndPrice, recycler, registrationDateTime, status,
          tradesTitle, tradesTotal);
    }
    // Turns the recorded id into its package:id/name form. The failure is raised as a
    // NullPointerException that carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
