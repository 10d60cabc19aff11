/*
 * Binds the item_briefcase_child_list layout to typed final fields so that callers can reach its
 * views without looking them up again. Both inflate overloads build the view tree and pass it to
 * bind. bind casts the root to ConstraintLayout, looks up twelve child views by id in a fixed
 * order and builds the holder. The first id it cannot find ends the work with a
 * NullPointerException that names that resource. getRoot returns the root that bind received.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.ValueSymbolView;

public final class ItemBriefcaseChildListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout briefcaseChildItemContainer;

  @NonNull
  public final ImageView futuresIcon;

  @NonNull
  public final TextView itemAmount;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ValueSymbolView itemIncome;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final LinearLayout lockedBlock;

  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final TextView lockedLabel;

  @NonNull
  public final TextView lockedValue;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView star;

  /**
   * Only bind calls this, and only after every lookup has returned a view. So every field is
   * non-null, and since all are final, none of them changes afterwards.
   */
  private ItemBriefcaseChildListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout briefcaseChildItemContainer, @NonNull ImageView futuresIcon,
      @NonNull TextView itemAmount, @NonNull ImageView itemImage,
      @NonNull ValueSymbolView itemIncome, @NonNull TextView itemName, @NonNull TextView itemSum,
      @NonNull LinearLayout lockedBlock, @NonNull ImageView lockedIcon,
      @NonNull TextView lockedLabel, @NonNull TextView lockedValue, @NonNull ImageView more,
      @NonNull ImageView star) {
    this.rootView = rootView;
    this.briefcaseChildItemContainer = briefcaseChildItemContainer;
    this.futuresIcon = futuresIcon;
    this.itemAmount = itemAmount;
    this.itemImage = itemImage;
    this.itemIncome = itemIncome;
    this.itemName = itemName;
    this.itemSum = itemSum;
    this.lockedBlock = lockedBlock;
    this.lockedIcon = lockedIcon;
    this.lockedLabel = lockedLabel;
    this.lockedValue = lockedValue;
    this.more = more;
    this.star = star;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefcaseChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefcaseChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets LayoutInflater build layout params
    // from it, and attaching is then done by hand below. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_briefcase_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefcaseChildListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException before any missing id is reported.
      ConstraintLayout briefcaseChildItemContainer = (ConstraintLayout) rootView;

      id = R.id.futuresIcon;
      ImageView futuresIcon = ViewBindings.findChildViewById(rootView, id);
      if (futuresIcon == null) {
        break missingId;
      }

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
      ValueSymbolView itemIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemSum;
      TextView itemSum = ViewBindings.findChildViewById(rootView, id);
      if (itemSum == null) {
        break missingId;
      }

      id = R.id.lockedBlock;
      LinearLayout lockedBlock = ViewBindings.findChildViewById(rootView, id);
      if (lockedBlock == null) {
        break missingId;
      }

      id = R.id.lockedIcon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.lockedLabel;
      TextView lockedLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockedLabel == null) {
        break missingId;
      }

      id = R.id.lockedValue;
      TextView lockedValue = ViewBindings.findChildViewById(rootView, id);
      if (lockedValue == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      return new ItemBriefcaseChildListBinding((ConstraintLayout) rootView,
          briefcaseChildItemContainer, futuresIcon, itemAmount, itemImage, itemIncome, itemName,
          itemSum, lockedBlock, lockedIcon, lockedLabel, lockedValue, more, star);
    }
    // id still holds the value set just before the lookup that failed. getResourceName turns it
    // into the package:type/entry form, so a missing star view gives a message ending in id/star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
