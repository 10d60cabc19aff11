/*
 * Gives typed access to the item_buy_widget layout: a ConstraintLayout root that is also exposed
 * as card, plus the children icon, info and name. inflate builds the tree and passes its root to
 * bind. bind requires all three children and checks them in the order icon, info, name, throwing
 * with the resource name of the first one absent.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_buy_widget</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemBuyWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself rather than a separate child, so card and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView name;

  private ItemBuyWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageView icon, @NonNull ImageView info,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the call returns the item's root, which bind needs; attaching
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_buy_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyWidgetBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before any ID is checked.
    ConstraintLayout card = (ConstraintLayout) rootView;

    // Records the ID currently being looked up; after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      // If icon was found but info is absent, the break leaves id set to R.id.info, and that name
      // appears in the exception message.
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView and card receive the same instance.
      return new ItemBuyWidgetBinding((ConstraintLayout) rootView, card, icon, info, name);
    }
    // getResourceName maps the numeric ID to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
