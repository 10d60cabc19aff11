/*
 * Maps a LinearLayoutCompat root and five SmsItem children to typed fields named smsItem1 to
 * smsItem5. The inflate overloads inflate R.layout.view_sms_edit and pass the root to bind. bind
 * looks the items up in numeric order and builds the binding only when all five are present.
 * Otherwise it throws, naming the first missing id.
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
import ru.tortador.lki.presentation.views.sms.SmsItem;

public final class ViewSmsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * smsItem1 to smsItem5 are final and set once, in the order the constructor receives them.
   */
  @NonNull
  public final SmsItem smsItem1;

  @NonNull
  public final SmsItem smsItem2;

  @NonNull
  public final SmsItem smsItem3;

  @NonNull
  public final SmsItem smsItem4;

  @NonNull
  public final SmsItem smsItem5;

  private ViewSmsEditBinding(@NonNull LinearLayoutCompat rootView, @NonNull SmsItem smsItem1,
      @NonNull SmsItem smsItem2, @NonNull SmsItem smsItem3, @NonNull SmsItem smsItem4,
      @NonNull SmsItem smsItem5) {
    this.rootView = rootView;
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
  public static ViewSmsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and carries no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams; attaching is the next step's job.
    View root = inflater.inflate(R.layout.view_sms_edit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmsEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves it on the absent item. If smsItem3 and
      // smsItem5 are both missing, smsItem3 is reported because it is checked first.
      id = R.id.smsItem1;
      // Each result is cast to SmsItem on assignment. A view of another type with this id throws
      // ClassCastException instead of being reported as missing.
      SmsItem smsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem1 == null) {
        break missingId;
      }

      id = R.id.smsItem2;
      SmsItem smsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem2 == null) {
        break missingId;
      }

      id = R.id.smsItem3;
      SmsItem smsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem3 == null) {
        break missingId;
      }

      id = R.id.smsItem4;
      SmsItem smsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem4 == null) {
        break missingId;
      }

      id = R.id.smsItem5;
      SmsItem smsItem5 = ViewBindings.findChildViewById(rootView, id);
      if (smsItem5 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type throws ClassCastException after all
      // five items were found.
      return new ViewSmsEditBinding((LinearLayoutCompat) rootView, smsItem1, smsItem2, smsItem3,
          smsItem4, smsItem5);
    }
    // Reached only through a break. The id is shown as its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
