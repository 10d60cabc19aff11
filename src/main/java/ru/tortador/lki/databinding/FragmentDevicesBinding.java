/*
 * Connects the devices screen layout to typed fields. inflate builds the tree from the layout
 * resource and passes its root to bind, which looks up thirteen child views by id in a fixed
 * order. The first lookup that returns null ends the search and becomes a NullPointerException
 * naming that id; when all succeed, the LinearLayout root and the views go to the private
 * constructor. The binding keeps no state beyond these final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Obtainable only through inflate or bind; every field points into the single tree whose root
 * getRoot returns.
 */
public final class FragmentDevicesBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top element has another type cannot be
   * bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockContainer;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final TextView currentAddress;

  @NonNull
  public final ImageView currentIcon;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final TextView currentTitle;

  /**
   * The binding only holds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView devicesRV;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView statusSeparator;

  /**
   * Found by id like the other views; the binding attaches no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout upperBlock;

  /**
   * Takes the root first and then the children in alphabetical order of their ids, which is also
   * the order bind checks them in.
   */
  private FragmentDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockContainer, @NonNull ImageView blockIcon,
      @NonNull TextView blockTitle, @NonNull TextView currentAddress,
      @NonNull ImageView currentIcon, @NonNull TextView currentStatus,
      @NonNull TextView currentTitle, @NonNull RecyclerView devicesRV,
      @NonNull TextView listTitle, @NonNull TextView statusSeparator,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView title,
      @NonNull ConstraintLayout upperBlock) {
    this.rootView = rootView;
    this.blockContainer = blockContainer;
    this.blockIcon = blockIcon;
    this.blockTitle = blockTitle;
    this.currentAddress = currentAddress;
    this.currentIcon = currentIcon;
    this.currentStatus = currentStatus;
    this.currentTitle = currentTitle;
    this.devicesRV = devicesRV;
    this.listTitle = listTitle;
    this.statusSeparator = statusSeparator;
    this.swipeContainer = swipeContainer;
    this.title = title;
    this.upperBlock = upperBlock;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the branch that calls addView is never taken on this path.
   */
  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs the root's layout params during inflation; the actual attaching, if
   * requested, is the explicit addView below, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view inflated from the devices layout, or any tree with the same ids and view types;
   * the search covers the descendants of rootView.
   */
  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Break target for all thirteen checks. For example, if devicesRV is absent, the first seven
    // lookups succeed, the eighth breaks out with id equal to R.id.devicesRV, and later views such
    // as swipeContainer are never searched.
    missingId: {
      id = R.id.blockContainer;
      LinearLayout blockContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockContainer == null) {
        break missingId;
      }

      id = R.id.blockIcon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.blockTitle;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.currentAddress;
      TextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.currentIcon;
      ImageView currentIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentIcon == null) {
        break missingId;
      }

      id = R.id.currentStatus;
      TextView currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.currentTitle;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.devicesRV;
      RecyclerView devicesRV = ViewBindings.findChildViewById(rootView, id);
      if (devicesRV == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.statusSeparator;
      TextView statusSeparator = ViewBindings.findChildViewById(rootView, id);
      if (statusSeparator == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upperBlock;
      ConstraintLayout upperBlock = ViewBindings.findChildViewById(rootView, id);
      if (upperBlock == null) {
        break missingId;
      }

      // Reached only when every local is non-null; a root that is not a LinearLayout throws a
      // ClassCastException here instead.
      return new FragmentDevicesBinding((LinearLayout) rootView, blockContainer, blockIcon,
          blockTitle, currentAddress, currentIcon, currentStatus, currentTitle, devicesRV,
          listTitle, statusSeparator, swipeContainer, title, upperBlock);
    }
    // The local reuses the label's name, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
