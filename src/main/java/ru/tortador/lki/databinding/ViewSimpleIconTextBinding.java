/*
 * Maps a LinearLayoutCompat root and its icon and title children to typed fields. The inflate
 * overloads inflate R.layout.view_simple_icon_text and pass the root to bind. bind requires both
 * children, checks the icon's type through the assignment cast and casts the root before
 * constructing.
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

public final class ViewSimpleIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Narrower than ImageView: the layout must provide an AppCompatImageView or a subclass under
   * this id.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  private ViewSimpleIconTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, since attachToRoot is false.
    View root = inflater.inflate(R.layout.view_simple_icon_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleIconTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before the lookup so a break leaves it naming the absent child.
      id = R.id.icon;
      // A plain ImageView with this id is not an AppCompatImageView, so the assignment throws
      // ClassCastException.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws.
      return new ViewSimpleIconTextBinding((LinearLayoutCompat) rootView, icon, title);
    }
    // Resolves the absent id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
