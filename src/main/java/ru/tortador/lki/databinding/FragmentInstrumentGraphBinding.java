/*
 * Holds typed references to the views of the fragment_instrument_graph layout, so callers reach
 * each widget through a field instead of searching the view tree. Both inflate overloads build the
 * layout and hand its root to bind. bind looks up every required child by id and only then runs
 * the private constructor, and it can also be called directly on a root that was inflated
 * elsewhere. All fields are final and set once, so a binding stays tied to one view tree. If any
 * required id is absent under the root, no binding is made and bind throws instead.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;

import ru.tortador.lki.R;

public final class FragmentInstrumentGraphBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton allButton;

  @NonNull
  public final ImageView btnGraphMode;

  @NonNull
  public final ImageView buttonsBackground;

  @NonNull
  public final RadioGroup buttonsGroup;

  @NonNull
  public final CandleStickChart candleGraph;

  @NonNull
  public final RadioButton dayButton;

  @NonNull
  public final TextView emptyGraphText;

  /**
   * Holds the same object as rootView, because bind assigns the root here without looking anything
   * up.
   */
  @NonNull
  public final ConstraintLayout graphContainer;

  @NonNull
  public final RadioButton halfYearButton;

  @NonNull
  public final LineChart lineGraph;

  @NonNull
  public final RadioButton monthButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioButton yearButton;

  /**
   * Reached only from bind, which passes only views it has already checked against null, so every
   * field of a built binding is non-null.
   */
  private FragmentInstrumentGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton allButton, @NonNull ImageView btnGraphMode,
      @NonNull ImageView buttonsBackground, @NonNull RadioGroup buttonsGroup,
      @NonNull CandleStickChart candleGraph, @NonNull RadioButton dayButton,
      @NonNull TextView emptyGraphText, @NonNull ConstraintLayout graphContainer,
      @NonNull RadioButton halfYearButton, @NonNull LineChart lineGraph,
      @NonNull RadioButton monthButton, @NonNull ProgressBar progress,
      @NonNull RadioButton yearButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.btnGraphMode = btnGraphMode;
    this.buttonsBackground = buttonsBackground;
    this.buttonsGroup = buttonsGroup;
    this.candleGraph = candleGraph;
    this.dayButton = dayButton;
    this.emptyGraphText = emptyGraphText;
    this.graphContainer = graphContainer;
    this.halfYearButton = halfYearButton;
    this.lineGraph = lineGraph;
    this.monthButton = monthButton;
    this.progress = progress;
    this.yearButton = yearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params for the root from,
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params for the root. Attaching by hand below means bind
    // always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_instrument_graph, parent, false);
    // attachToParent true needs a non-null parent; with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, the root is already in parent before bind runs, so a failed
    // lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentGraphBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just searched,
    // which tells the code after the block which view was missing. A full pass returns from inside
    // and never reaches that code.
    missingId: {
      id = R.id.allButton;
      // findChildViewById searches the views under rootView and returns null when nothing there
      // has this id.
      RadioButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.btnGraphMode;
      ImageView btnGraphMode = ViewBindings.findChildViewById(rootView, id);
      if (btnGraphMode == null) {
        break missingId;
      }

      id = R.id.buttonsBackground;
      ImageView buttonsBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBackground == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      RadioGroup buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.candleGraph;
      CandleStickChart candleGraph = ViewBindings.findChildViewById(rootView, id);
      if (candleGraph == null) {
        break missingId;
      }

      id = R.id.dayButton;
      RadioButton dayButton = ViewBindings.findChildViewById(rootView, id);
      if (dayButton == null) {
        break missingId;
      }

      id = R.id.emptyGraphText;
      TextView emptyGraphText = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphText == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so id is left unchanged and this step cannot
      // break out. A root of another type throws ClassCastException here.
      ConstraintLayout graphContainer = (ConstraintLayout) rootView;

      id = R.id.halfYearButton;
      RadioButton halfYearButton = ViewBindings.findChildViewById(rootView, id);
      if (halfYearButton == null) {
        break missingId;
      }

      id = R.id.lineGraph;
      LineChart lineGraph = ViewBindings.findChildViewById(rootView, id);
      if (lineGraph == null) {
        break missingId;
      }

      id = R.id.monthButton;
      RadioButton monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.yearButton;
      RadioButton yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new FragmentInstrumentGraphBinding((ConstraintLayout) rootView, allButton,
          btnGraphMode, buttonsBackground, buttonsGroup, candleGraph, dayButton, emptyGraphText,
          graphContainer, halfYearButton, lineGraph, monthButton, progress, yearButton);
    }
    // getResourceName turns the numeric id back into its name, of the form package:id/entry. For
    // example, a missing yearButton ends the message in id/yearButton. Only the first missing view
    // in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it leaves bind and both inflate overloads without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
