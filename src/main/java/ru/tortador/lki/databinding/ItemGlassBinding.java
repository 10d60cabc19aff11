/*
 * Binds the item_glass layout: a ConstraintLayout root, also exposed as glassContainer, with
 * TextViews ask, bid and price and a plain View separator. inflate inflates the layout, optionally
 * adds it to the parent, and calls bind. bind looks up ask and bid, then casts the root, then
 * looks up price and separator. The first absent child ends the lookups and is reported by
 * resource name.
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

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_glass</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemGlassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ask;

  @NonNull
  public final TextView bid;

  /**
   * Set to the root view, not looked up by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout glassContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final View separator;

  private ItemGlassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ask,
      @NonNull TextView bid, @NonNull ConstraintLayout glassContainer, @NonNull TextView price,
      @NonNull View separator) {
    this.rootView = rootView;
    this.ask = ask;
    this.bid = bid;
    this.glassContainer = glassContainer;
    this.price = price;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the item root is what bind receives; addView performs any requested
    // attaching.
    View root = inflater.inflate(R.layout.item_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassBinding bind(@NonNull View rootView) {
    // Remembers which ID is being looked up so the throw can name it.
    int id;
    missingId: {
      id = R.id.ask;
      TextView ask = ViewBindings.findChildViewById(rootView, id);
      if (ask == null) {
        break missingId;
      }

      id = R.id.bid;
      TextView bid = ViewBindings.findChildViewById(rootView, id);
      if (bid == null) {
        break missingId;
      }

      // Reached only after ask and bid are found. A non-ConstraintLayout root throws
      // ClassCastException here, while a missing price or separator is reported later.
      ConstraintLayout glassContainer = (ConstraintLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so any view with this ID is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // glassContainer and rootView are both the root, cast twice.
      return new ItemGlassBinding((ConstraintLayout) rootView, ask, bid, glassContainer, price,
          separator);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
