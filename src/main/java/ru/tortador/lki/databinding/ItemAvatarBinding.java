/*
 * Wraps the item_avatar layout, a FrameLayout root with one required ImageView, userAvatar.
 * inflate builds the view tree and delegates to bind. bind then looks up userAvatar and either
 * builds the binding or throws with the missing ID's resource name.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_avatar</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  private ItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching, if requested,
    // is done by the addView call that follows.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so the throw after the block can report it.
    int id;
    missingId: {
      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no userAvatar under the root; breaking out skips
      // construction and reaches the throw.
      if (userAvatar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type fails with ClassCastException.
      return new ItemAvatarBinding((FrameLayout) rootView, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
