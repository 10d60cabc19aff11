/*
 * Gives typed access to the item_notifications layout: a ConstraintLayout root holding four
 * TextViews (description, moreInfo, time, title) and two ImageViews (itemImage, newIcon). inflate
 * produces the view tree, and bind fills the fields by checking each id in turn. bind throws
 * NullPointerException naming the first child that is absent. notificationItemContainer is the
 * root itself, not a child found by id.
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

public final class ItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final ImageView newIcon;

  /**
   * Refers to the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout notificationItemContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView itemImage, @NonNull TextView moreInfo,
      @NonNull ImageView newIcon, @NonNull ConstraintLayout notificationItemContainer,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.itemImage = itemImage;
    this.moreInfo = moreInfo;
    this.newIcon = newIcon;
    this.notificationItemContainer = notificationItemContainer;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only shapes the layout
    // params. The manual addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks description, itemImage, moreInfo, newIcon, time and title in that order. The root cast
   * sits between newIcon and time, so a wrong root type only surfaces once the first four children
   * exist.
   */
  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      ConstraintLayout notificationItemContainer = (ConstraintLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNotificationsBinding((ConstraintLayout) rootView, description, itemImage,
          moreInfo, newIcon, notificationItemContainer, time, title);
    }
    // getResourceName turns the id left by the break into a readable name, for example
    // package:id/title when title is the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
