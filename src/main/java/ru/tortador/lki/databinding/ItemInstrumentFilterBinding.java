/*
 * Binds the item_instrument_filter layout, whose root is a LinearLayout, to a holder with a
 * checkbox image, a name label and an info image. inflate builds the tree and bind finds the three
 * children by ID, failing fast on the first one missing.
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

import ru.tortador.lki.R;

public final class ItemInstrumentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView info;

  /**
   * Not a child but the root itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout instrumentFilterContainer;

  private ItemInstrumentFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView filterName, @NonNull ImageView info,
      @NonNull LinearLayout instrumentFilterContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.filterName = filterName;
    this.info = info;
    this.instrumentFilterContainer = instrumentFilterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_instrument_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so if info is missing while checkbox and
    // filterName exist, the exception names info.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing child is reported before a root that
      // is not a LinearLayout fails with ClassCastException.
      LinearLayout instrumentFilterContainer = (LinearLayout) rootView;

      return new ItemInstrumentFilterBinding((LinearLayout) rootView, checkbox, filterName, info,
          instrumentFilterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
