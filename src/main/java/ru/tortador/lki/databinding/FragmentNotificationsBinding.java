/*
 * Binds the notifications screen layout to typed view references. `inflate` builds the view tree
 * from `fragment_notifications` and passes its root to `bind`. `bind` looks up each required child
 * by ID and either returns a binding holding all of them or throws, naming the first ID it could
 * not find. The root is kept as a `ConstraintLayout` for `getRoot`, and the included loader layout
 * is exposed as its own nested binding rather than as a raw view. The constructor is private, so
 * instances come only from `inflate` or `bind` and are fixed once built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.toolbar.ToolbarNotificationView;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonGradient;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorText;

  /**
   * Nested binding for the included loader layout; its own `bind` already ran against the found
   * child view, so its inner references are resolved by the time this object exists.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final RecyclerView notificationsRV;

  @NonNull
  public final AppCompatButton readAllButton;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final ToolbarNotificationView toolbar;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonGradient, @NonNull ConstraintLayout errorContainer,
      @NonNull TextView errorText, @NonNull LayoutLoaderBinding loader,
      @NonNull RecyclerView notificationsRV, @NonNull AppCompatButton readAllButton,
      @NonNull AppCompatButton reloadButton, @NonNull ToolbarNotificationView toolbar) {
    this.rootView = rootView;
    this.buttonGradient = buttonGradient;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.loader = loader;
    this.notificationsRV = notificationsRV;
    this.readAllButton = readAllButton;
    this.reloadButton = reloadButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent and can be bound. The parent is still passed so layout params
    // are generated from it. When `attachToParent` is true, `parent` must be non-null or `addView`
    // throws.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit. Each lookup stores its ID in `id` before
    // searching, so any break leaves `id` naming the first missing view in this order.
    missingId: {
      id = R.id.buttonGradient;
      ImageView buttonGradient = ViewBindings.findChildViewById(rootView, id);
      if (buttonGradient == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if that layout lacks one of its own required
      // children, before the remaining IDs here are checked.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.notificationsRV;
      RecyclerView notificationsRV = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRV == null) {
        break missingId;
      }

      id = R.id.readAllButton;
      AppCompatButton readAllButton = ViewBindings.findChildViewById(rootView, id);
      if (readAllButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNotificationView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the supplied root is not a `ConstraintLayout`.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, buttonGradient,
          errorContainer, errorText, binding_loader, notificationsRV, readAllButton, reloadButton,
          toolbar);
    }
    // Reached only through a break. `getResourceName` turns the numeric ID into a name of the form
    // package:id/entry, so a missing `errorText` yields a message ending in id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
