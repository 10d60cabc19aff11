/*
 * Gives typed access to the ten child views of the fragment_edocuments_list layout. inflate
 * creates the tree and calls bind, which searches for each id in turn. bind throws a
 * NullPointerException naming the first id that is absent, and otherwise builds the binding around
 * the ConstraintLayout root. Nothing is cached or shared beyond the final fields of each instance.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Each instance wraps exactly one inflated tree, and its fields point only into that tree.
 */
public final class FragmentEdocumentsListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout directionLayout;

  @NonNull
  public final ConstraintLayout emptyListContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView notify;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView textView;

  /**
   * This is the appcompat Toolbar class, not the custom toolbar type the passport binding holds
   * under the same id name.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The field name is camel case while its id is top_container, so the layout must be searched
   * using the id's spelling.
   */
  @NonNull
  public final LinearLayoutCompat topContainer;

  /**
   * Stores the ten children after the root, in the order bind finds them.
   */
  private FragmentEdocumentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout directionLayout, @NonNull ConstraintLayout emptyListContainer,
      @NonNull TextView errorText, @NonNull TextView notify, @NonNull RecyclerView recycler,
      @NonNull AppCompatButton reloadButton, @NonNull SwitchCompat switcher,
      @NonNull TextView textView, @NonNull Toolbar toolbar,
      @NonNull LinearLayoutCompat topContainer) {
    this.rootView = rootView;
    this.directionLayout = directionLayout;
    this.emptyListContainer = emptyListContainer;
    this.errorText = errorText;
    this.notify = notify;
    this.recycler = recycler;
    this.reloadButton = reloadButton;
    this.switcher = switcher;
    this.textView = textView;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEdocumentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching; with attachToParent true the root is added by
   * hand, so parent must then be non-null.
   */
  @NonNull
  public static FragmentEdocumentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edocuments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; no field is ever left null.
   */
  @NonNull
  public static FragmentEdocumentsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // For example, if reloadButton is missing, the lookups for directionLayout through recycler
    // succeed, id is left at R.id.reloadButton, and the exception names it; switcher and the later
    // views are not searched.
    missingId: {
      id = R.id.directionLayout;
      ConstraintLayout directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.emptyListContainer;
      ConstraintLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.notify;
      TextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The only lookup here whose id differs in spelling from the field that receives it.
      id = R.id.top_container;
      LinearLayoutCompat topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root of the wrong type surfaces as
      // a ClassCastException.
      return new FragmentEdocumentsListBinding((ConstraintLayout) rootView, directionLayout,
          emptyListContainer, errorText, notify, recycler, reloadButton, switcher, textView,
          toolbar, topContainer);
    }
    // Converts the id whose lookup failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
