/*
 * Gives typed access to the dialog_trade_regime layout under a FrameLayout root. It holds a title,
 * a separator and two parallel option groups, limit and market, each with a label, short text,
 * description, icon and radio button. inflate builds the tree and hands its root to bind, which
 * looks up all twelve child ids. bind builds the binding only when each id is found; otherwise it
 * throws a NullPointerException naming the first absent one.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogTradeRegimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView limitDescription;

  @NonNull
  public final ImageView limitIcon;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final RadioButton limitRadio;

  @NonNull
  public final TextView limitShort;

  @NonNull
  public final TextView marketDescription;

  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final TextView marketLabel;

  @NonNull
  public final RadioButton marketRadio;

  @NonNull
  public final TextView marketShort;

  /**
   * Typed as plain View, so any view class under R.id.separator is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * Uses the same R.id.themeDialogTitle constant as DialogThemeBinding, so that one id name serves
   * both layouts.
   */
  @NonNull
  public final TextView themeDialogTitle;

  private DialogTradeRegimeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView limitDescription, @NonNull ImageView limitIcon,
      @NonNull TextView limitLabel, @NonNull RadioButton limitRadio, @NonNull TextView limitShort,
      @NonNull TextView marketDescription, @NonNull ImageView marketIcon,
      @NonNull TextView marketLabel, @NonNull RadioButton marketRadio, @NonNull TextView marketShort,
      @NonNull View separator, @NonNull TextView themeDialogTitle) {
    this.rootView = rootView;
    this.limitDescription = limitDescription;
    this.limitIcon = limitIcon;
    this.limitLabel = limitLabel;
    this.limitRadio = limitRadio;
    this.limitShort = limitShort;
    this.marketDescription = marketDescription;
    this.marketIcon = marketIcon;
    this.marketLabel = marketLabel;
    this.marketRadio = marketRadio;
    this.marketShort = marketShort;
    this.separator = separator;
    this.themeDialogTitle = themeDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeRegimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot() to a parent if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeRegimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; attaching, if asked for, is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trade_regime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeRegimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.limitDescription;
      // findChildViewById infers its result type from the variable, so a view of another class
      // under this id fails with ClassCastException here rather than reaching the null check.
      TextView limitDescription = ViewBindings.findChildViewById(rootView, id);
      if (limitDescription == null) {
        break missingId;
      }

      id = R.id.limitIcon;
      ImageView limitIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitIcon == null) {
        break missingId;
      }

      id = R.id.limitLabel;
      TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.limitRadio;
      RadioButton limitRadio = ViewBindings.findChildViewById(rootView, id);
      if (limitRadio == null) {
        break missingId;
      }

      id = R.id.limitShort;
      TextView limitShort = ViewBindings.findChildViewById(rootView, id);
      if (limitShort == null) {
        break missingId;
      }

      // All limit views are checked before any market view, so a layout missing one of each
      // reports the limit one.
      id = R.id.marketDescription;
      TextView marketDescription = ViewBindings.findChildViewById(rootView, id);
      if (marketDescription == null) {
        break missingId;
      }

      id = R.id.marketIcon;
      ImageView marketIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.marketLabel;
      TextView marketLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketLabel == null) {
        break missingId;
      }

      id = R.id.marketRadio;
      RadioButton marketRadio = ViewBindings.findChildViewById(rootView, id);
      if (marketRadio == null) {
        break missingId;
      }

      id = R.id.marketShort;
      TextView marketShort = ViewBindings.findChildViewById(rootView, id);
      if (marketShort == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.themeDialogTitle;
      TextView themeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups; the root is cast to
      // FrameLayout.
      return new DialogTradeRegimeBinding((FrameLayout) rootView, limitDescription, limitIcon,
          limitLabel, limitRadio, limitShort, marketDescription, marketIcon, marketLabel,
          marketRadio, marketShort, separator, themeDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
