/*
 * Binds the item_briefcase_parent_list layout to typed fields. inflate creates the tree, and bind
 * looks up seven children by id in a fixed order, then uses the root itself as parentContainer.
 * The first id that is not found stops bind with a NullPointerException carrying that resource
 * name. getRoot and parentContainer return the same ConstraintLayout.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.ValueSymbolView;

public final class ItemBriefcaseParentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final TextView currencySecondLine;

  @NonNull
  public final ImageView hideButton;

  @NonNull
  public final ValueSymbolView income;

  /**
   * A Space draws nothing, but bind still requires it. Removing it from the layout makes binding
   * fail.
   */
  @NonNull
  public final Space incomeSpace;

  @NonNull
  public final TextView incomeSum;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * Only bind calls this, after all lookups succeed. parentContainer and rootView are given the
   * same instance there.
   */
  private ItemBriefcaseParentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnInfo, @NonNull TextView currencySecondLine,
      @NonNull ImageView hideButton, @NonNull ValueSymbolView income, @NonNull Space incomeSpace,
      @NonNull TextView incomeSum, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout parentContainer) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.currencySecondLine = currencySecondLine;
    this.hideButton = hideButton;
    this.income = income;
    this.incomeSpace = incomeSpace;
    this.incomeSum = incomeSum;
    this.labelTitle = labelTitle;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefcaseParentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefcaseParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_briefcase_parent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefcaseParentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Unlike the child-list binding, lookups start before any cast. With a non-ConstraintLayout
      // root, a missing child is reported as a NullPointerException first, and a
      // ClassCastException comes only if all seven views are found.
      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.currencySecondLine;
      TextView currencySecondLine = ViewBindings.findChildViewById(rootView, id);
      if (currencySecondLine == null) {
        break missingId;
      }

      id = R.id.hideButton;
      ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.income;
      // The view found under this id must be a ValueSymbolView, or the assignment throws a
      // ClassCastException.
      ValueSymbolView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.incomeSpace;
      Space incomeSpace = ViewBindings.findChildViewById(rootView, id);
      if (incomeSpace == null) {
        break missingId;
      }

      id = R.id.incomeSum;
      TextView incomeSum = ViewBindings.findChildViewById(rootView, id);
      if (incomeSum == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // This cast is deferred until every child is found, which is why a wrong root type is
      // detected last here.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      return new ItemBriefcaseParentListBinding((ConstraintLayout) rootView, btnInfo,
          currencySecondLine, hideButton, income, incomeSpace, incomeSum, labelTitle,
          parentContainer);
    }
    // id names the first failing lookup in the order above. For example, with hideButton and
    // labelTitle both absent, the message reports hideButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
