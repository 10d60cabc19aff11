/*
 * Binds fragment_buy to typed fields over its ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which checks the recycler, the risk block and the toolbar in that order. bind
 * then either wraps them in a new binding or throws with the resource name of the first one
 * missing.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

/**
 * Typed handles into fragment_buy: the markets toolbar, the grid of market widgets and the risk
 * block.
 */
public final class FragmentBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot; the fields below are found among its descendants, never on the root
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout riskLayout;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentBuyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull LinearLayout riskLayout, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.riskLayout = riskLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // Set before each lookup; when two views are missing, only the first in recycler, risk_layout,
    // toolbar order is reported.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.risk_layout;
      LinearLayout riskLayout = ViewBindings.findChildViewById(rootView, id);
      if (riskLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of another layout.
      return new FragmentBuyBinding((ConstraintLayout) rootView, recycler, riskLayout, toolbar);
    }
    // Converts the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
