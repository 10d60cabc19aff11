/*
 * Holds typed references to the views of the item_nekval_test layout: a CardView root with five
 * TextViews and an inner ConstraintLayout. inflate builds the view tree and hands it to bind, and
 * a tree that already exists can go to bind directly. bind looks each child up by id, stops at the
 * first one that is absent, and only then calls the private constructor. The fields are final and
 * set once, so a binding keeps referring to the views it was bound to.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ItemNekvalTestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView testDate;

  @NonNull
  public final TextView testDescription;

  @NonNull
  public final TextView testStatus;

  @NonNull
  public final TextView testTime;

  @NonNull
  public final TextView testTitle;

  /**
   * This is the root CardView itself: bind casts rootView to fill it instead of looking a child up
   * by id.
   */
  @NonNull
  public final CardView transfersItemCard;

  @NonNull
  public final ConstraintLayout transfersItemContainer;

  private ItemNekvalTestBinding(@NonNull CardView rootView, @NonNull TextView testDate,
      @NonNull TextView testDescription, @NonNull TextView testStatus, @NonNull TextView testTime,
      @NonNull TextView testTitle, @NonNull CardView transfersItemCard,
      @NonNull ConstraintLayout transfersItemContainer) {
    this.rootView = rootView;
    this.testDate = testDate;
    this.testDescription = testDescription;
    this.testStatus = testStatus;
    this.testTime = testTime;
    this.testTitle = testTitle;
    this.transfersItemCard = transfersItemCard;
    this.transfersItemContainer = transfersItemContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNekvalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so parent only supplies layout params. The binding then attaches the
   * view by hand, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemNekvalTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nekval_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: testDate, testDescription, testStatus, testTime, testTitle, then
   * transfersItemContainer. Only the first absent child is reported.
   */
  @NonNull
  public static ItemNekvalTestBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.testDate;
      TextView testDate = ViewBindings.findChildViewById(rootView, id);
      if (testDate == null) {
        break missingId;
      }

      id = R.id.testDescription;
      TextView testDescription = ViewBindings.findChildViewById(rootView, id);
      if (testDescription == null) {
        break missingId;
      }

      id = R.id.testStatus;
      TextView testStatus = ViewBindings.findChildViewById(rootView, id);
      if (testStatus == null) {
        break missingId;
      }

      id = R.id.testTime;
      TextView testTime = ViewBindings.findChildViewById(rootView, id);
      if (testTime == null) {
        break missingId;
      }

      id = R.id.testTitle;
      TextView testTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, before the container lookup runs.
      CardView transfersItemCard = (CardView) rootView;

      id = R.id.transfersItemContainer;
      ConstraintLayout transfersItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (transfersItemContainer == null) {
        break missingId;
      }

      return new ItemNekvalTestBinding((CardView) rootView, testDate, testDescription, testStatus,
          testTime, testTitle, transfersItemCard, transfersItemContainer);
    }
    // If testStatus is absent, id still holds R.id.testStatus, and the message ends with its
    // resource name in the form package:id/testStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
