/*
 * Binds a layout whose root is a CustomErrorSnackBarView and which declares no child views to look
 * up, so bind only checks and casts the root. getRoot returns that view typed as
 * CustomErrorSnackBarView, which spares callers a cast.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.snackbar.CustomErrorSnackBarView;

public final class LayoutSnackbarBinding implements ViewBinding {
  @NonNull
  private final CustomErrorSnackBarView rootView;

  private LayoutSnackbarBinding(@NonNull CustomErrorSnackBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomErrorSnackBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime. Without this check, casting null
    // would succeed and yield a binding with a null root. A non-null view of another type throws
    // ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSnackbarBinding((CustomErrorSnackBarView) rootView);
  }
}
