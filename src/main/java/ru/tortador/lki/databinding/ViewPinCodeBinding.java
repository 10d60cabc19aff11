/*
 * Maps a LinearLayout root to fields for the root itself, as container, and four children named
 * lamp0 to lamp3. The inflate overloads inflate R.layout.view_pin_code and pass the root to bind.
 * bind casts the root, then looks up the four children in index order. The first absent one ends
 * binding with an exception naming it.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * lamp0 to lamp3 are typed as plain View, so any widget type is accepted for them.
   */
  @NonNull
  public final View lamp0;

  @NonNull
  public final View lamp1;

  @NonNull
  public final View lamp2;

  @NonNull
  public final View lamp3;

  private ViewPinCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View lamp0, @NonNull View lamp1, @NonNull View lamp2, @NonNull View lamp3) {
    this.rootView = rootView;
    this.container = container;
    this.lamp0 = lamp0;
    this.lamp1 = lamp1;
    this.lamp2 = lamp2;
    this.lamp3 = lamp3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for it without attaching.
    View root = inflater.inflate(R.layout.view_pin_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout throws
      // ClassCastException before any lamp is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.lamp0;
      // Because the target type is View, only a missing id can fail here, never a type mismatch.
      View lamp0 = ViewBindings.findChildViewById(rootView, id);
      if (lamp0 == null) {
        break missingId;
      }

      id = R.id.lamp1;
      View lamp1 = ViewBindings.findChildViewById(rootView, id);
      if (lamp1 == null) {
        break missingId;
      }

      id = R.id.lamp2;
      View lamp2 = ViewBindings.findChildViewById(rootView, id);
      if (lamp2 == null) {
        break missingId;
      }

      // Lookups run from lamp0 to lamp3, so if several lamps are missing, the lowest index is
      // reported.
      id = R.id.lamp3;
      View lamp3 = ViewBindings.findChildViewById(rootView, id);
      if (lamp3 == null) {
        break missingId;
      }

      return new ViewPinCodeBinding((LinearLayout) rootView, container, lamp0, lamp1, lamp2, lamp3);
    }
    // id still holds the lamp that was not found when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
