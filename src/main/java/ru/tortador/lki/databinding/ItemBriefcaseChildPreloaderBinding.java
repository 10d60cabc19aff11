/*
 * Binds the item_briefcase_child_preloader layout to typed fields. inflate creates the tree and
 * bind checks six children by id, in order, before building the holder. The first missing id
 * raises a NullPointerException naming it. Unlike the child-list binding, itemIncome here is a
 * plain TextView and there is no locked block, so this layout holds fewer and simpler views.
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

public final class ItemBriefcaseChildPreloaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout briefcaseChildPreloader;

  @NonNull
  public final TextView itemAmount;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemIncome;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemOptions;

  @NonNull
  public final TextView itemSum;

  /**
   * It is reached only from bind, so every argument is a view that was found. rootView and
   * briefcaseChildPreloader arrive as the same instance.
   */
  private ItemBriefcaseChildPreloaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout briefcaseChildPreloader, @NonNull TextView itemAmount,
      @NonNull ImageView itemImage, @NonNull TextView itemIncome, @NonNull TextView itemName,
      @NonNull ImageView itemOptions, @NonNull TextView itemSum) {
    this.rootView = rootView;
    this.briefcaseChildPreloader = briefcaseChildPreloader;
    this.itemAmount = itemAmount;
    this.itemImage = itemImage;
    this.itemIncome = itemIncome;
    this.itemName = itemName;
    this.itemOptions = itemOptions;
    this.itemSum = itemSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefcaseChildPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefcaseChildPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that parent serves only for layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_briefcase_child_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefcaseChildPreloaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before the lookups, so a wrong root type shows up as a ClassCastException
      // rather than as a missing id.
      ConstraintLayout briefcaseChildPreloader = (ConstraintLayout) rootView;

      id = R.id.itemAmount;
      TextView itemAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemAmount == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemIncome;
      TextView itemIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemOptions;
      ImageView itemOptions = ViewBindings.findChildViewById(rootView, id);
      if (itemOptions == null) {
        break missingId;
      }

      id = R.id.itemSum;
      TextView itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      return new ItemBriefcaseChildPreloaderBinding((ConstraintLayout) rootView,
          briefcaseChildPreloader, itemAmount, itemImage, itemIncome, itemName, itemOptions,
          itemSum);
    }
    // id holds the last id assigned, which is the one whose lookup returned null. For example,
    // with itemOptions absent but all earlier views present, the message names itemOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
