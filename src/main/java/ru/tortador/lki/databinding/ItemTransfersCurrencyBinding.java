/*
 * Binds the item_transfers_currency layout, whose root is a single TextView exposed both as the
 * root and as accountLabel.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tortador.lki.R;

public final class ItemTransfersCurrencyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView accountLabel;

  private ItemTransfersCurrencyBinding(@NonNull TextView rootView,
      @NonNull TextView accountLabel) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransfersCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransfersCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the TextView itself, and it is added to parent
    // only when requested.
    View root = inflater.inflate(R.layout.item_transfers_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransfersCurrencyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so null is checked directly and reported
    // by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // accountLabel is the root itself, and the cast throws ClassCastException if the layout root
    // is not a TextView.
    TextView accountLabel = (TextView) rootView;

    return new ItemTransfersCurrencyBinding((TextView) rootView, accountLabel);
  }
}
