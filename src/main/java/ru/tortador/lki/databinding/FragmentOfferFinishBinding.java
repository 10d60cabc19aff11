/*
 * Binds the offer finish layout to typed references for its buttons, icons, texts and state
 * blocks. `inflate` builds the tree from `fragment_offer_finish` and passes the root to `bind`.
 * `bind` looks up each child by ID in sequence, binds the included error and loader layouts as
 * nested bindings, and throws naming the first ID it cannot find. The root serves as both
 * `getRoot`'s value and the public `container` field.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentOfferFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnHistory;

  /**
   * Same instance as `rootView`; `bind` casts the root for it rather than searching.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for the included reload layout, resolved when `bind` runs.
   */
  @NonNull
  public final LayoutReloadBinding errorBlock;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBoarder;

  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView total;

  private FragmentOfferFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnHistory,
      @NonNull ConstraintLayout container, @NonNull LayoutReloadBinding errorBlock,
      @NonNull ImageView icon, @NonNull ImageView iconBoarder, @NonNull LayoutLoaderBinding loader,
      @NonNull TextView quantity, @NonNull TextView status,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView total) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHistory = btnHistory;
    this.container = container;
    this.errorBlock = errorBlock;
    this.icon = icon;
    this.iconBoarder = iconBoarder;
    this.loader = loader;
    this.quantity = quantity;
    this.status = status;
    this.textContainer = textContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root for binding; `parent` only
    // supplies layout params unless `attachToParent` asks for `addView`, which requires `parent`
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_offer_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferFinishBinding bind(@NonNull View rootView) {
    int id;
    // Shared failure exit. `id` is updated before each lookup, so a break leaves it at the first
    // missing view.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      AppCompatButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // Cast instead of lookup; throws `ClassCastException` for a non-`ConstraintLayout` root and
      // does not change `id`.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.errorBlock;
      View errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }
      // Binding the included layout runs its own lookups and can throw before the remaining IDs
      // are checked; the loader below behaves the same way.
      LayoutReloadBinding binding_errorBlock = LayoutReloadBinding.bind(errorBlock);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBoarder;
      ImageView iconBoarder = ViewBindings.findChildViewById(rootView, id);
      if (iconBoarder == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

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

      id = R.id.textContainer;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // `rootView` and `container` get the same cast object, so `getRoot()` and `container` are
      // one view.
      return new FragmentOfferFinishBinding((ConstraintLayout) rootView, btnClose, btnHistory,
          container, binding_errorBlock, icon, iconBoarder, binding_loader, quantity, status,
          textContainer, total);
    }
    // Converts the leftover ID to package:id/entry form; for example, a missing `status` produces
    // a message ending in id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
