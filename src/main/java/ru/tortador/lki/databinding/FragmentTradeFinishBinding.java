/*
 * Inflates or binds the trade finish layout, a ConstraintLayout, and holds typed references to its
 * buttons, texts, icons, error container and a nested loader. Both inflate overloads lead to bind.
 * bind looks up each required child by id in a fixed order. It then either builds the holder in
 * one constructor call or throws an exception naming the first view it could not find. The
 * instance is immutable: every field is set once and points into the same view tree that getRoot
 * returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentTradeFinishBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private and exposed only through getRoot, so callers
   * attach this exact view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnHistory;

  /**
   * This is the same object as rootView, not a separate child; bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBoarder;

  /**
   * Wraps the included loader layout in its own binding, so its inner views are reached through
   * this field as typed references.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tradeDirection;

  @NonNull
  public final ConstraintLayout tradeFinishErrorContainer;

  private FragmentTradeFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnHistory,
      @NonNull ConstraintLayout container, @NonNull TextView errorText, @NonNull ImageView icon,
      @NonNull ImageView iconBoarder, @NonNull LayoutLoaderBinding loader,
      @NonNull TextView quantity, @NonNull AppCompatButton reloadButton, @NonNull TextView status,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView total,
      @NonNull TextView tradeDirection, @NonNull ConstraintLayout tradeFinishErrorContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHistory = btnHistory;
    this.container = container;
    this.errorText = errorText;
    this.icon = icon;
    this.iconBoarder = iconBoarder;
    this.loader = loader;
    this.quantity = quantity;
    this.reloadButton = reloadButton;
    this.status = status;
    this.textContainer = textContainer;
    this.total = total;
    this.tradeDirection = tradeDirection;
    this.tradeFinishErrorContainer = tradeFinishErrorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching happens separately below, so when attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trade_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeFinishBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    // Each step sets id before searching, so whichever check fails leaves that view's id behind.
    // Lookups run in the listed order: if both errorText and icon are absent, the error names
    // errorText.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      AppCompatButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup can fail at this step. A root that
      // is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBoarder;
      ImageView iconBoarder = ViewBindings.findChildViewById(rootView, id);
      if (iconBoarder == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The found view is passed to LayoutLoaderBinding.bind, and the holder keeps that nested
      // binding rather than the raw view.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tradeDirection;
      TextView tradeDirection = ViewBindings.findChildViewById(rootView, id);
      if (tradeDirection == null) {
        break missingId;
      }

      id = R.id.tradeFinishErrorContainer;
      ConstraintLayout tradeFinishErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeFinishErrorContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new binding is null.
      return new FragmentTradeFinishBinding((ConstraintLayout) rootView, btnClose, btnHistory,
          container, errorText, icon, iconBoarder, binding_loader, quantity, reloadButton, status,
          textContainer, total, tradeDirection, tradeFinishErrorContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
