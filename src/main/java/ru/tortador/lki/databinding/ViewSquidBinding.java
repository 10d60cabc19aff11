/*
 * Binds R.layout.view_squid, whose FrameLayout root contains a SquidFlexBox, a ScrollView, a
 * RecyclerView and two ImageViews. inflate builds the tree and bind finds each child by id. bind
 * then returns the holder whose fields expose those children, or throws naming the first id it
 * cannot find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.layout.squidview.SquidFlexBox;

public final class ViewSquidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only requires that the view under R.id.flexBox be a SquidFlexBox; any other class fails
   * the implicit cast.
   */
  @NonNull
  public final SquidFlexBox flexBox;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ScrollView scrollFlexBox;

  @NonNull
  public final ImageView squidRecycler;

  private ViewSquidBinding(@NonNull FrameLayout rootView, @NonNull SquidFlexBox flexBox,
      @NonNull ImageView gradient, @NonNull RecyclerView recycler,
      @NonNull ScrollView scrollFlexBox, @NonNull ImageView squidRecycler) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.gradient = gradient;
    this.recycler = recycler;
    this.scrollFlexBox = scrollFlexBox;
    this.squidRecycler = squidRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSquidBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached result with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSquidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_squid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSquidBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // There are five lookups, in the order flexBox, gradient, recycler, scrollFlexBox,
    // squidRecycler. With only squidRecycler absent, the four earlier checks pass and the message
    // names squidRecycler.
    missingId: {
      id = R.id.flexBox;
      SquidFlexBox flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollFlexBox;
      ScrollView scrollFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (scrollFlexBox == null) {
        break missingId;
      }

      id = R.id.squidRecycler;
      ImageView squidRecycler = ViewBindings.findChildViewById(rootView, id);
      if (squidRecycler == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ViewSquidBinding((FrameLayout) rootView, flexBox, gradient, recycler, scrollFlexBox,
          squidRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
