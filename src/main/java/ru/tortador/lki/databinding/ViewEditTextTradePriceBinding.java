/*
 * Binds view_edit_text_trade_price: a LinearLayout root holding fourteen views. These are a
 * TextInputEditText with its TextInputLayout; bondPrice, currency, description, descriptionPrice,
 * descriptionPriceSymbol, inputBuffer, inputHintSpacer and regimeText texts; descriptionInfo,
 * hintInfo and regimeSwitch images; and a line View. bind resolves all fourteen ids in sequence,
 * and the first absent one aborts with an exception that names it. The inflate overloads create
 * the tree, attach it on request, and then delegate to bind. Every public field is final and
 * non-null in any binding that exists.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.tortador.lki.R;

/**
 * Binding for R.layout.view_edit_text_trade_price (views/edittext/TradePriceEditText).
 */
public final class ViewEditTextTradePriceBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bondPrice;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView description;

  /**
   * One of three ImageView fields, with hintInfo and regimeSwitch. A layout element with one of
   * these ids must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView descriptionInfo;

  @NonNull
  public final TextView descriptionPrice;

  @NonNull
  public final TextView descriptionPriceSymbol;

  @NonNull
  public final ImageView hintInfo;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView inputBuffer;

  /**
   * Typed as TextView, so the element with this id must be a text view even if it holds no text.
   */
  @NonNull
  public final TextView inputHintSpacer;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Plain View, the only field without a narrower widget type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView regimeSwitch;

  @NonNull
  public final TextView regimeText;

  /**
   * Fourteen child parameters, eight of them TextView. Their order must match both the field
   * assignments below and the call in bind.
   */
  private ViewEditTextTradePriceBinding(@NonNull LinearLayout rootView, @NonNull TextView bondPrice,
      @NonNull TextView currency, @NonNull TextView description, @NonNull ImageView descriptionInfo,
      @NonNull TextView descriptionPrice, @NonNull TextView descriptionPriceSymbol,
      @NonNull ImageView hintInfo, @NonNull TextInputEditText input, @NonNull TextView inputBuffer,
      @NonNull TextView inputHintSpacer, @NonNull TextInputLayout inputLayout, @NonNull View line,
      @NonNull ImageView regimeSwitch, @NonNull TextView regimeText) {
    this.rootView = rootView;
    this.bondPrice = bondPrice;
    this.currency = currency;
    this.description = description;
    this.descriptionInfo = descriptionInfo;
    this.descriptionPrice = descriptionPrice;
    this.descriptionPriceSymbol = descriptionPriceSymbol;
    this.hintInfo = hintInfo;
    this.input = input;
    this.inputBuffer = inputBuffer;
    this.inputHintSpacer = inputHintSpacer;
    this.inputLayout = inputLayout;
    this.line = line;
    this.regimeSwitch = regimeSwitch;
    this.regimeText = regimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextTradePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextTradePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. The root is then attached only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_text_trade_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextTradePriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: bondPrice, currency, description, descriptionInfo,
    // descriptionPrice, descriptionPriceSymbol, hintInfo, input, inputBuffer, inputHintSpacer,
    // inputLayout, line, regimeSwitch, regimeText.
    missingId: {
      id = R.id.bondPrice;
      TextView bondPrice = ViewBindings.findChildViewById(rootView, id);
      if (bondPrice == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionInfo;
      ImageView descriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfo == null) {
        break missingId;
      }

      id = R.id.descriptionPrice;
      TextView descriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPrice == null) {
        break missingId;
      }

      id = R.id.descriptionPriceSymbol;
      TextView descriptionPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPriceSymbol == null) {
        break missingId;
      }

      id = R.id.hintInfo;
      ImageView hintInfo = ViewBindings.findChildViewById(rootView, id);
      if (hintInfo == null) {
        break missingId;
      }

      // For example, if input is absent, the seven earlier views are found, id holds R.id.input at
      // the break, and the six later ids are never searched.
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputBuffer;
      TextView inputBuffer = ViewBindings.findChildViewById(rootView, id);
      if (inputBuffer == null) {
        break missingId;
      }

      id = R.id.inputHintSpacer;
      TextView inputHintSpacer = ViewBindings.findChildViewById(rootView, id);
      if (inputHintSpacer == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The View-typed lookup accepts any widget, so only an absent id breaks out here.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.regimeSwitch;
      ImageView regimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (regimeSwitch == null) {
        break missingId;
      }

      // Last lookup. Passing it means all fourteen children exist, and only the root cast below
      // can still fail.
      id = R.id.regimeText;
      TextView regimeText = ViewBindings.findChildViewById(rootView, id);
      if (regimeText == null) {
        break missingId;
      }

      // Arguments are listed in constructor order. Because so many share the TextView type, a
      // misordered argument would compile and silently bind the wrong view.
      return new ViewEditTextTradePriceBinding((LinearLayout) rootView, bondPrice, currency,
          description, descriptionInfo, descriptionPrice, descriptionPriceSymbol, hintInfo, input,
          inputBuffer, inputHintSpacer, inputLayout, line, regimeSwitch, regimeText);
    }
    // The name passed to the exception message is the resource name of whichever id was being
    // looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
