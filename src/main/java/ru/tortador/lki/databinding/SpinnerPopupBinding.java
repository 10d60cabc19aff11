/*
 * Wraps the spinner popup layout, whose root LinearLayout is also the single exposed view; bind
 * makes no child lookups, only a null check and a cast, so it cannot fail for a missing id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tortador.lki.R;

public final class SpinnerPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupContainer;

  private SpinnerPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupContainer) {
    this.rootView = rootView;
    this.popupContainer = popupContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerPopupBinding bind(@NonNull View rootView) {
    // With no lookups to follow, this check and the cast below are the only validation; a null
    // rootView throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a LinearLayout; popupContainer
    // and rootView end up as the same object.
    LinearLayout popupContainer = (LinearLayout) rootView;

    return new SpinnerPopupBinding((LinearLayout) rootView, popupContainer);
  }
}
