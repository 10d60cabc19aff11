/*
 * Wraps an inflated view_flex_elector layout so callers reach its flex box and title directly.
 * Both inflate forms end in bind, which looks up each required child by id and returns a binding
 * holding the root as a LinearLayout. The first id not found is turned into its resource name and
 * thrown as a NullPointerException.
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

import com.google.android.flexbox.FlexboxLayout;

import ru.tortador.lki.R;

/**
 * Binding for R.layout.view_flex_elector: a title over the box FlexElectorView fills with chips.
 */
public final class ViewFlexElectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final TextView title;

  private ViewFlexElectorBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flexBox,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlexElectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlexElectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the view is added below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_flex_elector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlexElectorBinding bind(@NonNull View rootView) {
    int id;
    // Either failed lookup jumps out of this block with id still holding the missing id. For
    // example, if flexBox is found but title is not, the message names R.id.title.
    missingId: {
      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewFlexElectorBinding((LinearLayout) rootView, flexBox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
