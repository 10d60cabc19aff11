/*
 * Binds layout_lki, whose root FrameLayout is exposed both through getRoot() and as lki, with no
 * child views to look up.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tortador.lki.R;

public final class LayoutLkiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lki;

  private LayoutLkiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lki) {
    this.rootView = rootView;
    this.lki = lki;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLkiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLkiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the FrameLayout itself is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLkiBinding bind(@NonNull View rootView) {
    // No lookups means no missing-id path, so a null root is reported directly with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lki and the root are one object, and the cast fails if the layout root is not a FrameLayout.
    FrameLayout lki = (FrameLayout) rootView;

    return new LayoutLkiBinding((FrameLayout) rootView, lki);
  }
}
