/*
 * Binds one item_securities_history_value row to typed fields: a ConstraintLayout root that
 * doubles as container, an ImageView named direction, a LetterIconView icon and six text views.
 * bind first takes the container from the root, then resolves eight child ids in sequence. It
 * returns a filled binding only if all eight are found; otherwise it throws with the first missing
 * id. Both inflate overloads end in bind, so the rules below apply to them too.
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
import ru.tortador.lki.presentation.views.icon.LetterIconView;

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_securities_history_value</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemSecuritiesHistoryValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, unlike the other fields, which hold descendants.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView direction;

  @NonNull
  public final TextView from;

  /**
   * Declared as the app's LetterIconView, so the element with id icon must be that class or a
   * subclass, or the assignment from the lookup fails.
   */
  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView to;

  private ItemSecuritiesHistoryValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView direction, @NonNull TextView from,
      @NonNull LetterIconView icon, @NonNull TextView name, @NonNull TextView quantity,
      @NonNull TextView status, @NonNull TextView title, @NonNull TextView to) {
    this.rootView = rootView;
    this.container = container;
    this.direction = direction;
    this.from = from;
    this.icon = icon;
    this.name = name;
    this.quantity = quantity;
    this.status = status;
    this.title = title;
    this.to = to;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesHistoryValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesHistoryValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row's own root; it is attached
    // afterwards only on request.
    View root = inflater.inflate(R.layout.item_securities_history_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesHistoryValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself carries the container id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The remaining lookups run in the order direction, from, icon, name, quantity, status,
      // title, to.
      id = R.id.direction;
      ImageView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      // For example, if icon is absent, direction and from are already resolved, id holds
      // R.id.icon at the break, and the message names icon; name and the later ids are skipped.
      id = R.id.icon;
      LetterIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container. Several parameters are TextView,
      // so the argument order must match the constructor exactly.
      return new ItemSecuritiesHistoryValueBinding((ConstraintLayout) rootView, container,
          direction, from, icon, name, quantity, status, title, to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
