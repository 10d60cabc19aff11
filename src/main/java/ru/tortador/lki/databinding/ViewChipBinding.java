/*
 * Binds view_chip: a FrameLayout root holding a LinearLayoutCompat named chipLayout, two image
 * views (icon and delete), and a title. bind resolves the four ids in the order chipLayout,
 * delete, icon, title. It returns a binding only when all four exist and the root is a
 * FrameLayout. The inflate overloads just create the tree and delegate to bind.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Binding for R.layout.view_chip: one chip of SquidView and FlexElectorView.
 */
public final class ViewChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * chipLayout is a child of the root rather than the root itself, so it is found by lookup and
   * not by a cast.
   */
  @NonNull
  public final LinearLayoutCompat chipLayout;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ViewChipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat chipLayout,
      @NonNull ImageView delete, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.chipLayout = chipLayout;
    this.delete = delete;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the layout params; the chip joins the parent only through
    // the addView below.
    View root = inflater.inflate(R.layout.view_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipBinding bind(@NonNull View rootView) {
    int id;
    // If delete is absent, chipLayout has been found, id holds R.id.delete at the break, and icon
    // and title are not searched.
    missingId: {
      id = R.id.chipLayout;
      LinearLayoutCompat chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // icon and delete are both ImageView, so their positions in this call decide which field
      // gets which view; swapping them would compile but bind the wrong views.
      return new ViewChipBinding((FrameLayout) rootView, chipLayout, delete, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
