/*
 * Binds the item_more_preloader layout, a ConstraintLayout root holding one required TextView.
 * bind needs no labelled block because there is a single lookup, which either succeeds or throws
 * NullPointerException with that view's resource name.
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

public final class ItemMorePreloaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final TextView accountPreloaderValue;

  private ItemMorePreloaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountContainer, @NonNull TextView accountPreloaderValue) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountPreloaderValue = accountPreloaderValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorePreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorePreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_more_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorePreloaderBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException before the
    // missing-view check runs.
    ConstraintLayout accountContainer = (ConstraintLayout) rootView;

    TextView accountPreloaderValue = ViewBindings.findChildViewById(rootView, R.id.accountPreloaderValue);
    if (accountPreloaderValue == null) {
      // The ID is named directly here since only one lookup can fail.
      String missingId =
          rootView.getResources().getResourceName(R.id.accountPreloaderValue);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both the private root and accountContainer receive the same view.
    return new ItemMorePreloaderBinding((ConstraintLayout) rootView, accountContainer,
        accountPreloaderValue);
  }
}
