/*
 * Wraps the views of the item_title_gray_expandable layout in one object, so callers reach the
 * description and title text views and the hideButton image without their own lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child by id and only then calls the private constructor, so every instance holds non-null
 * references.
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

public final class ItemTitleGrayExpandableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView hideButton;

  @NonNull
  public final TextView title;

  private ItemTitleGrayExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView hideButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.hideButton = hideButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleGrayExpandableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleGrayExpandableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false defers
    // attaching. parent must be non-null whenever attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_title_gray_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleGrayExpandableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking, so the exception below names the first missing one. If description exists but
    // hideButton does not, the message ends with the hideButton resource name.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hideButton;
      ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTitleGrayExpandableBinding((ConstraintLayout) rootView, description,
          hideButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
