/*
 * Binds fragment_buy_filter_quotes to four typed fields: the container frame, the reload layout,
 * the SquidView and the toolbar. inflate turns the layout into a view tree, and bind resolves each
 * id beneath the ConstraintLayout root. A caller gets either a binding with every field set or a
 * NullPointerException naming the first id not found.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.layout.ReloadLayout;
import ru.tortador.lki.presentation.views.layout.squidview.SquidView;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

/**
 * Typed handles into fragment_buy_filter_quotes: toolbar, favourite folder chips, reload block and
 * the quotes container.
 */
public final class FragmentBuyFilterQuotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain FrameLayout slot; this binding only finds it and puts nothing in it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ReloadLayout reloadLayout;

  @NonNull
  public final SquidView squidView;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentBuyFilterQuotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ReloadLayout reloadLayout,
      @NonNull SquidView squidView, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.reloadLayout = reloadLayout;
    this.squidView = squidView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyFilterQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params; with attachToParent true it must be non-null,
   * since addView is then called on it directly.
   */
  @NonNull
  public static FragmentBuyFilterQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_filter_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyFilterQuotesBinding bind(@NonNull View rootView) {
    // Written before every lookup so the throw after the labeled block reports the id that failed.
    // For example, it is R.id.squidView when the container and reload layout were found but the
    // SquidView was not.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      ReloadLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.squidView;
      SquidView squidView = ViewBindings.findChildViewById(rootView, id);
      if (squidView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentBuyFilterQuotesBinding((ConstraintLayout) rootView, container,
          reloadLayout, squidView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
