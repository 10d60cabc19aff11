/*
 * Wraps the item_instrument layout in a holder with one final field per required view, including
 * two custom icon views. The inflate methods create the tree and delegate to bind, which checks
 * eleven children by ID in a fixed order and stops at the first one absent, throwing with that
 * view's resource name. The root ConstraintLayout is stored twice, privately as rootView and
 * publicly as container, so both refer to the same object.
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

public final class ItemInstrumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final ImageView iconGrayTest;

  @NonNull
  public final ImageView iconPinkPortfolio;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView primary;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View rightView;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView textBlack;

  @NonNull
  public final TextView textGray;

  @NonNull
  public final ValueSymbolView textGreen;

  private ItemInstrumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LetterIconView icon,
      @NonNull ImageView iconGrayTest, @NonNull ImageView iconPinkPortfolio,
      @NonNull ImageView more, @NonNull TextView name, @NonNull ImageView primary,
      @NonNull View rightView, @NonNull ImageView star, @NonNull TextView textBlack,
      @NonNull TextView textGray, @NonNull ValueSymbolView textGreen) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.iconGrayTest = iconGrayTest;
    this.iconPinkPortfolio = iconPinkPortfolio;
    this.more = more;
    this.name = name;
    this.primary = primary;
    this.rightView = rightView;
    this.star = star;
    this.textBlack = textBlack;
    this.textGray = textGray;
    this.textGreen = textGreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation, but attaching is done by
    // addView below; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-ID error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookup result is assigned straight to the custom type, so the view with this ID must
      // be a LetterIconView; likewise the textGreen view must be a ValueSymbolView.
      id = R.id.icon;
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

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      id = R.id.rightView;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.textBlack;
      TextView textBlack = ViewBindings.findChildViewById(rootView, id);
      if (textBlack == null) {
        break missingId;
      }

      id = R.id.textGray;
      TextView textGray = ViewBindings.findChildViewById(rootView, id);
      if (textGray == null) {
        break missingId;
      }

      id = R.id.textGreen;
      ValueSymbolView textGreen = ViewBindings.findChildViewById(rootView, id);
      if (textGreen == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every constructor argument is non-null.
      return new ItemInstrumentBinding((ConstraintLayout) rootView, container, icon, iconGrayTest,
          iconPinkPortfolio, more, name, primary, rightView, star, textBlack, textGray, textGreen);
    }
    // id holds the ID whose lookup broke out of the block; for example, if name is absent, the
    // message names name, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
