/*
 * Binds the securities transfer search layout, a ConstraintLayout holding a ToolbarView, a
 * SwipeRefreshLayout, a RecyclerView, a ProgressBar, an empty-state text and the btnHandInput row
 * with its icon and label. inflate builds the layout and passes its root to bind. bind looks up
 * each of the eight children by id in a fixed order and throws naming the first id missing.
 * Otherwise it returns an object whose final fields all hold non-null views.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

public final class FragmentSecuritiesTransferSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnHandInput;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconHandInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textHandInput;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentSecuritiesTransferSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnHandInput, @NonNull TextView emptyText,
      @NonNull ImageView iconHandInput, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textHandInput, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.btnHandInput = btnHandInput;
    this.emptyText = emptyText;
    this.iconHandInput = iconHandInput;
    this.progress = progress;
    this.recycler = recycler;
    this.swipeContainer = swipeContainer;
    this.textHandInput = textHandInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesTransferSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes take effect only once the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesTransferSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only to build layout params for the root. The inflater
    // then returns the root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_securities_transfer_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesTransferSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookup order decides which id is reported: with both emptyText and toolbar missing, the
    // break happens at emptyText and only that id is named.
    missingId: {
      id = R.id.btnHandInput;
      LinearLayoutCompat btnHandInput = ViewBindings.findChildViewById(rootView, id);
      if (btnHandInput == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iconHandInput;
      ImageView iconHandInput = ViewBindings.findChildViewById(rootView, id);
      if (iconHandInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textHandInput;
      TextView textHandInput = ViewBindings.findChildViewById(rootView, id);
      if (textHandInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup's generic return makes this assignment throw ClassCastException if the view
      // under R.id.toolbar is not a ToolbarView.
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a wrong
      // root type surfaces as ClassCastException, not a missing-view error.
      return new FragmentSecuritiesTransferSearchBinding((ConstraintLayout) rootView, btnHandInput,
          emptyText, iconHandInput, progress, recycler, swipeContainer, textHandInput, toolbar);
    }
    // Control arrives here only through a break, so id holds the first missing id, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
