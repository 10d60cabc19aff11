/*
 * Holds typed references to a view tree with a FrameLayout root and two required children, an
 * ImageView and a ProgressBar. Both inflate methods end in bind, which can also take a tree
 * inflated elsewhere. bind resolves each child once, so later reads of the public fields do no
 * lookups.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class LayoutLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progress;

  private LayoutLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loaderLayout,
      @NonNull ImageView logo, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loaderLayout = loaderLayout;
    this.logo = logo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoaderBinding bind(@NonNull View rootView) {
    FrameLayout loaderLayout = (FrameLayout) rootView;

    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found. For
    // example, when only the logo exists, id is R.id.progress.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LayoutLoaderBinding((FrameLayout) rootView, loaderLayout, logo, progress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
