/*
 * Binds the item_nekval_test_question layout, whose ConstraintLayout root holds a TextView and an
 * ImageView. inflate builds the view tree and passes it to bind, which looks up both children by
 * id and throws on the first one absent. The root also fills transfersItemCard, so that field and
 * getRoot return the same object.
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

public final class ItemNekvalTestQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final ImageView questionStatus;

  /**
   * This is not a separate child: bind assigns the root view here.
   */
  @NonNull
  public final ConstraintLayout transfersItemCard;

  private ItemNekvalTestQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionNumber, @NonNull ImageView questionStatus,
      @NonNull ConstraintLayout transfersItemCard) {
    this.rootView = rootView;
    this.questionNumber = questionNumber;
    this.questionStatus = questionStatus;
    this.transfersItemCard = transfersItemCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNekvalTestQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNekvalTestQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params. Attachment happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nekval_test_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNekvalTestQuestionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.questionNumber;
      TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.questionStatus;
      ImageView questionStatus = ViewBindings.findChildViewById(rootView, id);
      if (questionStatus == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view error.
      ConstraintLayout transfersItemCard = (ConstraintLayout) rootView;

      return new ItemNekvalTestQuestionBinding((ConstraintLayout) rootView, questionNumber,
          questionStatus, transfersItemCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
