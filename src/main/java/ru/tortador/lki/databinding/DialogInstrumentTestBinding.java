/*
 * Binds the two-button instrument test dialog: a root LinearLayout, negative and positive buttons,
 * an icon and a title. inflate builds R.layout.dialog_instrument_test and passes the root to bind.
 * bind resolves the four children in a fixed order and builds the holder only when all four are
 * found. Otherwise it reports the first missing id through a NullPointerException. The fields are
 * final and public, so callers can read the views directly once the binding has been created.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogInstrumentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView themeDialogTitle;

  private DialogInstrumentTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull ImageView icon, @NonNull TextView themeDialogTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.icon = icon;
    this.themeDialogTitle = themeDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstrumentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The resulting root is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstrumentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater,
    // so the root can be returned and bound even when it is attached.
    View root = inflater.inflate(R.layout.dialog_instrument_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstrumentTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order btnNegative, btnPositive, icon, themeDialogTitle. For example,
    // a layout that lacks both the icon and the title produces an error naming icon, because the
    // id variable still holds icon when the break fires.
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.themeDialogTitle;
      TextView themeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeDialogTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the inflated or supplied root is
      // another view type.
      return new DialogInstrumentTestBinding((LinearLayout) rootView, btnNegative, btnPositive,
          icon, themeDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
