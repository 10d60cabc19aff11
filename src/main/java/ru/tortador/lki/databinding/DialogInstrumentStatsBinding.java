/*
 * Wraps the instrument statistics dialog's root LinearLayout, its RecyclerView and its title text.
 * Views flow from inflate, which builds R.layout.dialog_instrument_stats, into bind, which checks
 * both children by id before creating the holder. If either child is missing, no binding is
 * created and a NullPointerException names the first absent id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogInstrumentStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView statsFilterRV;

  @NonNull
  public final TextView themeDialogTitle;

  private DialogInstrumentStatsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView statsFilterRV, @NonNull TextView themeDialogTitle) {
    this.rootView = rootView;
    this.statsFilterRV = statsFilterRV;
    this.themeDialogTitle = themeDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstrumentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstrumentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here and is attached afterwards. Because of that,
    // a null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_instrument_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstrumentStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // statsFilterRV is checked before themeDialogTitle. If both are absent, the error names
    // statsFilterRV, because the first break ends the block.
    missingId: {
      id = R.id.statsFilterRV;
      RecyclerView statsFilterRV = ViewBindings.findChildViewById(rootView, id);
      if (statsFilterRV == null) {
        break missingId;
      }

      id = R.id.themeDialogTitle;
      TextView themeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogTitle == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root is cast rather than looked up,
      // because the root itself is not among the searched children.
      return new DialogInstrumentStatsBinding((LinearLayout) rootView, statsFilterRV,
          themeDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
