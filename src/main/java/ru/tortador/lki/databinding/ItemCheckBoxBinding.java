/*
 * Binds the item_check_box layout, a LinearLayoutCompat root exposed both through getRoot and as
 * container, which holds an AppCompatImageView checkbox and a TextView title. inflate optionally
 * attaches the inflated root and then delegates to bind. bind requires checkbox and then title,
 * and throws with the first missing one's resource name.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_check_box</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  /**
   * Set to the root view itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView title;

  private ItemCheckBoxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView checkbox, @NonNull LinearLayoutCompat container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root; the explicit addView below
    // handles attachToParent.
    View root = inflater.inflate(R.layout.item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkbox is checked first, so a layout missing both children reports checkbox.
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast sits between the two lookups. When checkbox is missing, the throw happens before
      // the root type is ever checked.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the instance already held in
      // container.
      return new ItemCheckBoxBinding((LinearLayoutCompat) rootView, checkbox, container, title);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
