/*
 * Binds the fragment_toolbar_accounts_mini layout. bind finds two ImageView and two TextView
 * children by id and stores them, with the ConstraintLayout root, in a binding whose fields are
 * read directly. The inflate overloads inflate the layout and pass it to bind, which throws a
 * NullPointerException naming the first id it cannot find.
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
 * Fields are final and assigned once through the private constructor, which only bind calls.
 */
public final class FragmentToolbarAccountsMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout tradeContainer;

  private FragmentToolbarAccountsMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView background, @NonNull TextView name,
      @NonNull TextView title, @NonNull ConstraintLayout tradeContainer) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.name = name;
    this.title = title;
    this.tradeContainer = tradeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarAccountsMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached. It is then added to parent by hand when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentToolbarAccountsMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toolbar_accounts_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order back, background, name, title. If name is absent, the message names
   * name even when title is also absent.
   */
  @NonNull
  public static FragmentToolbarAccountsMiniBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tradeContainer is not looked up: it is the root cast to ConstraintLayout, so
      // tradeContainer and getRoot() return the same object. A root of another type throws
      // ClassCastException here.
      ConstraintLayout tradeContainer = (ConstraintLayout) rootView;

      return new FragmentToolbarAccountsMiniBinding((ConstraintLayout) rootView, back, background,
          name, title, tradeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
