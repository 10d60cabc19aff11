/*
 * Binds the item_glass_divider layout, whose only view is its FrameLayout root. dividerRoot and
 * getRoot return that same instance, and bind needs no ID lookups, so there is no missing-view
 * path.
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

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_glass_divider</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemGlassDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dividerRoot;

  private ItemGlassDividerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dividerRoot) {
    this.rootView = rootView;
    this.dividerRoot = dividerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the FrameLayout root is returned; addView attaches it
    // when asked.
    View root = inflater.inflate(R.layout.item_glass_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassDividerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check throws with the message
    // "rootView" before the binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout dividerRoot = (FrameLayout) rootView;

    return new ItemGlassDividerBinding((FrameLayout) rootView, dividerRoot);
  }
}
