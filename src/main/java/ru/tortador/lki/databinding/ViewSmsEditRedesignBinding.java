/*
 * Wraps the layout R.layout.view_sms_edit_redesign in a typed holder: a LinearLayoutCompat root
 * plus five SmsItemRedesign children kept in final fields. Both inflate overloads end in bind.
 * bind looks up each child by id, then either builds the holder or throws naming the first id it
 * could not find. Callers reach the children through the public fields and the root through
 * getRoot.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.sms.SmsItemRedesign;

public final class ViewSmsEditRedesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, because bind casts the root once for this field and again
   * for rootView.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final SmsItemRedesign smsItem1;

  @NonNull
  public final SmsItemRedesign smsItem2;

  @NonNull
  public final SmsItemRedesign smsItem3;

  @NonNull
  public final SmsItemRedesign smsItem4;

  @NonNull
  public final SmsItemRedesign smsItem5;

  /**
   * The constructor is private, so instances come only from bind, which passes a checked non-null
   * view for every argument.
   */
  private ViewSmsEditRedesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull SmsItemRedesign smsItem1,
      @NonNull SmsItemRedesign smsItem2, @NonNull SmsItemRedesign smsItem3,
      @NonNull SmsItemRedesign smsItem4, @NonNull SmsItemRedesign smsItem5) {
    this.rootView = rootView;
    this.container = container;
    this.smsItem1 = smsItem1;
    this.smsItem2 = smsItem2;
    this.smsItem3 = smsItem3;
    this.smsItem4 = smsItem4;
    this.smsItem5 = smsItem5;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmsEditRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmsEditRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is always false here. addView
    // below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_sms_edit_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayoutCompat before any child lookup, so a root of another type
   * fails with ClassCastException first. That same cast supplies container.
   */
  @NonNull
  public static ViewSmsEditRedesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    int id;
    // id is assigned before every lookup, so after a break it holds the id that was not found. For
    // example, with smsItem1 and smsItem2 present and smsItem3 absent, the message names smsItem3.
    missingId: {
      id = R.id.smsItem1;
      SmsItemRedesign smsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem1 == null) {
        break missingId;
      }

      id = R.id.smsItem2;
      SmsItemRedesign smsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem2 == null) {
        break missingId;
      }

      id = R.id.smsItem3;
      SmsItemRedesign smsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem3 == null) {
        break missingId;
      }

      id = R.id.smsItem4;
      SmsItemRedesign smsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem4 == null) {
        break missingId;
      }

      id = R.id.smsItem5;
      SmsItemRedesign smsItem5 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem5 == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null views.
      return new ViewSmsEditRedesignBinding((LinearLayoutCompat) rootView, container, smsItem1,
          smsItem2, smsItem3, smsItem4, smsItem5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
