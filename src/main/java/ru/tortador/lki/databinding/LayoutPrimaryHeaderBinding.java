/*
 * Binds a ConstraintLayout-rooted tree with seven required children: two ImageViews, three
 * TextViews, a ViewPager2 and a DotsIndicator. Inflation and binding follow the same
 * inflate-then-bind path. bind returns only once every child has been found, so each public field
 * is non-null for the life of the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ru.tortador.lki.R;

public final class LayoutPrimaryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView title;

  private LayoutPrimaryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView background, @NonNull ConstraintLayout container, @NonNull TextView header,
      @NonNull DotsIndicator indicator, @NonNull TextView name, @NonNull ViewPager2 pager,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.container = container;
    this.header = header;
    this.indicator = indicator;
    this.name = name;
    this.pager = pager;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrimaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root in the XML are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrimaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. Attaching happens through addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_primary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrimaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in field order, and the first null breaks out with id still holding
    // that child's id. Only one missing view is ever reported, even when several are absent.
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

      // The container is the root itself rather than a looked-up child, because findChildViewById
      // searches only beneath the root. This cast runs only after back and background are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here and gives the same object as container.
      return new LayoutPrimaryHeaderBinding((ConstraintLayout) rootView, back, background,
          container, header, indicator, name, pager, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
