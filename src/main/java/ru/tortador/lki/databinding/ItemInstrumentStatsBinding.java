/*
 * Holds typed references to the item_instrument_stats layout: a CardView root containing a
 * ConstraintLayout and three title and value label pairs. The inflate overloads create the view
 * tree and delegate to bind, which resolves the seven children by ID in declaration order and
 * throws NullPointerException naming the first absent one. Each field is set once in the private
 * constructor.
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

public final class ItemInstrumentStatsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstValue;

  /**
   * Points at the root card itself, the same object getRoot() returns.
   */
  @NonNull
  public final CardView instrumentItemCard;

  @NonNull
  public final ConstraintLayout instrumentItemContainer;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final TextView thirdValue;

  private ItemInstrumentStatsBinding(@NonNull CardView rootView, @NonNull TextView firstTitle,
      @NonNull TextView firstValue, @NonNull CardView instrumentItemCard,
      @NonNull ConstraintLayout instrumentItemContainer, @NonNull TextView secondTitle,
      @NonNull TextView secondValue, @NonNull TextView thirdTitle, @NonNull TextView thirdValue) {
    this.rootView = rootView;
    this.firstTitle = firstTitle;
    this.firstValue = firstValue;
    this.instrumentItemCard = instrumentItemCard;
    this.instrumentItemContainer = instrumentItemContainer;
    this.secondTitle = secondTitle;
    this.secondValue = secondValue;
    this.thirdTitle = thirdTitle;
    this.thirdValue = thirdValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs layout params during inflation; the explicit addView does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instrument_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentStatsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips to the error path with id still naming the view just
    // tried, so later views are not checked.
    missingId: {
      id = R.id.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.firstValue;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      // Cast after the first two lookups: a missing firstTitle or firstValue is reported before a
      // non-CardView root raises ClassCastException.
      CardView instrumentItemCard = (CardView) rootView;

      id = R.id.instrumentItemContainer;
      ConstraintLayout instrumentItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (instrumentItemContainer == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.thirdTitle;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // All seven lookups passed; the root is cast again here and also passed as
      // instrumentItemCard, so both arguments are the same view.
      return new ItemInstrumentStatsBinding((CardView) rootView, firstTitle, firstValue,
          instrumentItemCard, instrumentItemContainer, secondTitle, secondValue, thirdTitle,
          thirdValue);
    }
    // getResourceName gives the full resource name, so a missing secondValue produces a message
    // ending in secondValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
