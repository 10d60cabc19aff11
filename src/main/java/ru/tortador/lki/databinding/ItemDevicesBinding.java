/*
 * Binds the item_devices layout: a ConstraintLayout root with nine required children, three
 * ImageViews (blockIcon, deviceIcon, deviceTimeIcon) and six TextViews. inflate inflates and
 * optionally attaches the root, then calls bind. bind looks up the children in alphabetical order
 * of their field names, reusing one id variable, and on the first null leaves the labelled block
 * to report that ID. The root is cast to ConstraintLayout only after every lookup succeeds. The
 * fields are final and public, so callers read them directly after one bind call.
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

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_devices</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root itself, not one of the nine children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView dateSeparator;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceDate;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceTime;

  @NonNull
  public final ImageView deviceTimeIcon;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final TextView timeSeparator;

  private ItemDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blockIcon,
      @NonNull TextView dateSeparator, @NonNull TextView deviceAddress,
      @NonNull TextView deviceDate, @NonNull ImageView deviceIcon, @NonNull TextView deviceTime,
      @NonNull ImageView deviceTimeIcon, @NonNull TextView deviceTitle,
      @NonNull TextView timeSeparator) {
    this.rootView = rootView;
    this.blockIcon = blockIcon;
    this.dateSeparator = dateSeparator;
    this.deviceAddress = deviceAddress;
    this.deviceDate = deviceDate;
    this.deviceIcon = deviceIcon;
    this.deviceTime = deviceTime;
    this.deviceTimeIcon = deviceTimeIcon;
    this.deviceTitle = deviceTitle;
    this.timeSeparator = timeSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the item root; attachToParent is honoured by the
    // addView call after it.
    View root = inflater.inflate(R.layout.item_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it still holds the ID that failed.
    int id;
    // The first failed lookup ends the search. If blockIcon and deviceTitle were both absent, only
    // blockIcon would be reported.
    missingId: {
      // Returns null when no view with this ID exists under the root.
      id = R.id.blockIcon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.dateSeparator;
      TextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      id = R.id.deviceAddress;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.deviceDate;
      TextView deviceDate = ViewBindings.findChildViewById(rootView, id);
      if (deviceDate == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceTime;
      TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTime == null) {
        break missingId;
      }

      id = R.id.deviceTimeIcon;
      ImageView deviceTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeIcon == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.timeSeparator;
      TextView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      // The root type is checked only here, after all nine lookups; a non-ConstraintLayout root
      // fails with ClassCastException.
      return new ItemDevicesBinding((ConstraintLayout) rootView, blockIcon, dateSeparator,
          deviceAddress, deviceDate, deviceIcon, deviceTime, deviceTimeIcon, deviceTitle,
          timeSeparator);
    }
    // getResourceName gives the readable form of the failed ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
