/*
 * Binds fragment_buy_info, whose LinearLayout root holds a description text, a name text and a
 * toolbar. inflate creates the tree, and bind resolves those three ids or throws a
 * NullPointerException naming the first one that is absent.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

/**
 * Typed handles into fragment_buy_info: toolbar, market name and its description.
 */
public final class FragmentBuyInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final ToolbarView toolbar;

  private FragmentBuyInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView name, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and adding the view afterwards keeps bind receiving the layout's own
   * root; letting the inflater attach would return the parent instead.
   */
  @NonNull
  public static FragmentBuyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyInfoBinding bind(@NonNull View rootView) {
    // Lookups run description, name, toolbar; a missing name leaves id at R.id.name, and the
    // message reports it.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root unchecked; a view that is not a LinearLayout ends in ClassCastException
      // rather than the missing-id exception.
      return new FragmentBuyInfoBinding((LinearLayout) rootView, description, name, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
