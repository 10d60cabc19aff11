/*
 * Holds typed references to the views of the list layout: a toolbar, a RecyclerView inside a
 * SwipeRefreshLayout, and an error container with its text and reload button. inflate builds the
 * layout and passes the root to bind. bind looks up six required children and then builds the
 * binding. Unlike the layouts whose root is also stored as container, this one keeps the root only
 * for getRoot. A missing child makes bind throw with that child's resource name.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentTestNekvalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView testsRV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind creates instances, after its null checks. The three FrameLayout and
   * TextView arguments are told apart only by position.
   */
  private FragmentTestNekvalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout errorContainer, @NonNull TextView errorText,
      @NonNull AppCompatButton reloadButton, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull RecyclerView testsRV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.reloadButton = reloadButton;
    this.swipeContainer = swipeContainer;
    this.testsRV = testsRV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestNekvalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestNekvalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; passing false keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_test_nekval_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestNekvalListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six checks in this order; the first missing view, not all of them, is reported.
      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.testsRV;
      RecyclerView testsRV = ViewBindings.findChildViewById(rootView, id);
      if (testsRV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a
      // ConstraintLayout therefore fails last, with a ClassCastException.
      return new FragmentTestNekvalListBinding((ConstraintLayout) rootView, errorContainer,
          errorText, reloadButton, swipeContainer, testsRV, toolbar);
    }
    // id still names the view whose check failed; getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
