/*
 * Binds one item_report_list row: a ConstraintLayout root holding account, dates and time texts
 * and a LinearLayout button made of an icon, a label and a ProgressBar. bind resolves seven ids in
 * a fixed order and throws on the first absent one. The inflate overloads only create the view
 * tree, optionally attach it to a parent, and then delegate to bind. The resulting object holds
 * final references, so one binding serves one inflated row for its whole life.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Holds the views of item_report_list: a report row with its status button.
 */
public final class ItemReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  /**
   * Typed as LinearLayout, so the layout element with this id must be a LinearLayout or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonLabel;

  /**
   * A ProgressBar bound next to buttonIcon and buttonLabel; the binding only exposes the views,
   * and showing or hiding them is left to callers.
   */
  @NonNull
  public final ProgressBar buttonLoader;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView time;

  private ItemReportListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull LinearLayout button, @NonNull ImageView buttonIcon, @NonNull TextView buttonLabel,
      @NonNull ProgressBar buttonLoader, @NonNull TextView dates, @NonNull TextView time) {
    this.rootView = rootView;
    this.account = account;
    this.button = button;
    this.buttonIcon = buttonIcon;
    this.buttonLabel = buttonLabel;
    this.buttonLoader = buttonLoader;
    this.dates = dates;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_list, parent, false);
    // With attachToParent true and a null parent, this call throws, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportListBinding bind(@NonNull View rootView) {
    int id;
    // The order is account, button, buttonIcon, buttonLabel, buttonLoader, dates, time. For
    // example, if buttonLoader is absent, the first four are found, id holds R.id.buttonLoader at
    // the break, and dates and time are never searched.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonLabel;
      TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.buttonLoader;
      ProgressBar buttonLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoader == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several are TextView, so swapping
      // two of them would still compile but wire the wrong fields.
      return new ItemReportListBinding((ConstraintLayout) rootView, account, button, buttonIcon,
          buttonLabel, buttonLoader, dates, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
