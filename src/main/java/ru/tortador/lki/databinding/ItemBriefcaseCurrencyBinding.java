/*
 * Binds the item_briefcase_currency layout, whose ConstraintLayout root holds a single required
 * TextView. inflate builds the tree and bind casts the root and looks up that text view. If the
 * text view is missing, bind throws a NullPointerException with its resource name.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ItemBriefcaseCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout briefcaseCurrencyBackground;

  @NonNull
  public final TextView briefcaseCurrencyText;

  private ItemBriefcaseCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout briefcaseCurrencyBackground,
      @NonNull TextView briefcaseCurrencyText) {
    this.rootView = rootView;
    this.briefcaseCurrencyBackground = briefcaseCurrencyBackground;
    // briefcaseCurrencyBackground and rootView are one object, set from the same cast root in
    // bind.
    this.briefcaseCurrencyText = briefcaseCurrencyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefcaseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefcaseCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.item_briefcase_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefcaseCurrencyBinding bind(@NonNull View rootView) {
    ConstraintLayout briefcaseCurrencyBackground = (ConstraintLayout) rootView;

    // Only one child is checked, so the failure is raised directly here instead of through a
    // labelled block that tracks the id.
    TextView briefcaseCurrencyText = ViewBindings.findChildViewById(rootView, R.id.briefcaseCurrencyText);
    if (briefcaseCurrencyText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.briefcaseCurrencyText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemBriefcaseCurrencyBinding((ConstraintLayout) rootView,
        briefcaseCurrencyBackground, briefcaseCurrencyText);
  }
}
