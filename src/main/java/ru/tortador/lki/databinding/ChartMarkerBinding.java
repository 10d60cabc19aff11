/*
 * Binds the chart marker layout, whose root is itself the MaterialCardView exposed as markerCard.
 * bind looks up only the markerValue text view and throws a NullPointerException naming that id if
 * it is absent. inflate builds the tree from R.layout.chart_marker and passes its root to bind.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.tortador.lki.R;

public final class ChartMarkerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is always the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final MaterialCardView markerCard;

  @NonNull
  public final TextView markerValue;

  private ChartMarkerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView markerCard, @NonNull TextView markerValue) {
    this.rootView = rootView;
    this.markerCard = markerCard;
    this.markerValue = markerValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView throws ClassCastException here, before markerValue is
    // searched.
    MaterialCardView markerCard = (MaterialCardView) rootView;

    int id = R.id.markerValue;
    TextView markerValue = ViewBindings.findChildViewById(rootView, id);
    if (markerValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChartMarkerBinding((MaterialCardView) rootView, markerCard, markerValue);
  }
}
