/*
 * Binds the item_advertise_primary layout to eleven child views, including the custom views
 * ValueSymbolView and LetterIconView from the presentation package. Its ConstraintLayout root is
 * also exposed as container. inflate delegates to bind. bind casts the root first, then resolves
 * each child by id in declaration order, and throws with the first absent id's resource name
 * before any instance is built.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;
import ru.tortador.lki.presentation.views.icon.ValueSymbolView;

public final class ItemAdvertisePrimaryBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it for attaching the inflated item to its parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView couponRate;

  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView date3;

  /**
   * Typed as the custom ValueSymbolView, so the view carrying this id in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final ValueSymbolView daysToClose;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final ImageView iconGrayTest;

  @NonNull
  public final ImageView iconPinkPortfolio;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView primary;

  @NonNull
  public final TextView textGray;

  /**
   * Private; bind is the sole caller and passes only views that survived their null checks.
   */
  private ItemAdvertisePrimaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView couponRate, @NonNull TextView date1,
      @NonNull TextView date2, @NonNull TextView date3, @NonNull ValueSymbolView daysToClose,
      @NonNull LetterIconView icon, @NonNull ImageView iconGrayTest,
      @NonNull ImageView iconPinkPortfolio, @NonNull TextView name, @NonNull ImageView primary,
      @NonNull TextView textGray) {
    this.rootView = rootView;
    this.container = container;
    this.couponRate = couponRate;
    this.date1 = date1;
    this.date2 = date2;
    this.date3 = date3;
    this.daysToClose = daysToClose;
    this.icon = icon;
    this.iconGrayTest = iconGrayTest;
    this.iconPinkPortfolio = iconPinkPortfolio;
    this.name = name;
    this.primary = primary;
    this.textGray = textGray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertisePrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, supplies only layout params here, and attachment is done
    // separately just below.
    View root = inflater.inflate(R.layout.item_advertise_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisePrimaryBinding bind(@NonNull View rootView) {
    // Never read on the success path. After a break it names the lookup that returned null.
    int id;
    missingId: {
      // Unlike the order-book and trade bindings, the root cast comes before any lookup. A root of
      // the wrong type therefore fails with ClassCastException before a missing child could be
      // reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.couponRate;
      TextView couponRate = ViewBindings.findChildViewById(rootView, id);
      if (couponRate == null) {
        break missingId;
      }

      id = R.id.date1;
      TextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date2;
      TextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.date3;
      TextView date3 = ViewBindings.findChildViewById(rootView, id);
      if (date3 == null) {
        break missingId;
      }

      id = R.id.daysToClose;
      // The generic lookup assigns whatever view has this id, so a view that is not a
      // ValueSymbolView throws ClassCastException here instead of taking the break.
      ValueSymbolView daysToClose = ViewBindings.findChildViewById(rootView, id);
      if (daysToClose == null) {
        break missingId;
      }

      id = R.id.icon;
      // Same rule as daysToClose: the view with this id must be a LetterIconView, or this
      // assignment throws ClassCastException.
      LetterIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconGrayTest;
      ImageView iconGrayTest = ViewBindings.findChildViewById(rootView, id);
      if (iconGrayTest == null) {
        break missingId;
      }

      id = R.id.iconPinkPortfolio;
      ImageView iconPinkPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (iconPinkPortfolio == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.primary;
      ImageView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.textGray;
      TextView textGray = ViewBindings.findChildViewById(rootView, id);
      if (textGray == null) {
        break missingId;
      }

      // Argument order must match the constructor. date1, date2, date3, name and textGray are all
      // TextViews, so a swap would compile silently and bind the wrong view.
      return new ItemAdvertisePrimaryBinding((ConstraintLayout) rootView, container, couponRate,
          date1, date2, date3, daysToClose, icon, iconGrayTest, iconPinkPortfolio, name, primary,
          textGray);
    }
    // Runs only after a break; the resource name makes the exception identify which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
