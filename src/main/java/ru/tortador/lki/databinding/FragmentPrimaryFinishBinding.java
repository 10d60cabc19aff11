/*
 * Gives typed references to the views of the fragment_primary_finish layout. Either inflate
 * overload creates the layout and passes it to bind. bind finds each required child by ID, wraps
 * the loader include in its own binding, and builds the instance only if all are found; otherwise
 * it throws NullPointerException naming the missing ID. The root ConstraintLayout is exposed
 * twice, through getRoot and as the container field.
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

/**
 * Instances come only from bind; the private constructor takes the views already resolved there.
 */
public final class FragmentPrimaryFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnHistory;

  /**
   * Same object as rootView, since bind assigns the root itself here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBoarder;

  /**
   * Binding of the included loader layout, not a View.
   */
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

  @NonNull
  public final TextView tradeDirection;

  private FragmentPrimaryFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnHistory,
      @NonNull ConstraintLayout container, @NonNull TextView coupon, @NonNull ImageView icon,
      @NonNull ImageView iconBoarder, @NonNull LayoutLoaderBinding loader,
      @NonNull TextView quantity, @NonNull TextView status,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView total,
      @NonNull TextView tradeDirection) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHistory = btnHistory;
    this.container = container;
    this.coupon = coupon;
    this.icon = icon;
    this.iconBoarder = iconBoarder;
    this.loader = loader;
    this.quantity = quantity;
    this.status = status;
    this.textContainer = textContainer;
    this.total = total;
    this.tradeDirection = tradeDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrimaryFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens below,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_primary_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrimaryFinishBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so a break leaves it on the ID that failed.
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

      // No lookup for container: the root is cast and reused. A root that is not a
      // ConstraintLayout throws ClassCastException here, after btnClose and btnHistory were found
      // but before the rest are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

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
      // The loader include's root goes to its own binding, which may throw if that layout lacks
      // its children.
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

      id = R.id.tradeDirection;
      TextView tradeDirection = ViewBindings.findChildViewById(rootView, id);
      if (tradeDirection == null) {
        break missingId;
      }

      // The root is passed as rootView and, through container, a second time; the argument order
      // must match the constructor.
      return new FragmentPrimaryFinishBinding((ConstraintLayout) rootView, btnClose, btnHistory,
          container, coupon, icon, iconBoarder, binding_loader, quantity, status, textContainer,
          total, tradeDirection);
    }
    // Turns the failed ID into its full resource name, such as one ending in :id/status if that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
