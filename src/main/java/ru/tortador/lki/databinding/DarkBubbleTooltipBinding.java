/*
 * Binds the dark tooltip layout. bind searches for bubble, tooltip_arrow and tooltip_text below a
 * LinearLayout root, and the root itself becomes tooltipContainer. Only a complete set of children
 * yields a binding; otherwise a NullPointerException carries the resource name of the failed id.
 * inflate builds the tree from R.layout.dark_bubble_tooltip and routes it through bind.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DarkBubbleTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView tooltipArrow;

  /**
   * This is the same view as rootView; it is taken from the cast root, not looked up by id.
   */
  @NonNull
  public final LinearLayout tooltipContainer;

  @NonNull
  public final TextView tooltipText;

  private DarkBubbleTooltipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull ImageView tooltipArrow, @NonNull LinearLayout tooltipContainer,
      @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.tooltipArrow = tooltipArrow;
    this.tooltipContainer = tooltipContainer;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkBubbleTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkBubbleTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dark_bubble_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkBubbleTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If tooltip_arrow is missing, the break leaves id equal to R.id.tooltip_arrow, so the message
    // names that entry and the tooltip_text lookup never runs.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.tooltip_arrow;
      ImageView tooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tooltipArrow == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before tooltip_text is searched, even when tooltip_text is also absent.
      LinearLayout tooltipContainer = (LinearLayout) rootView;

      id = R.id.tooltip_text;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      return new DarkBubbleTooltipBinding((LinearLayout) rootView, bubble, tooltipArrow,
          tooltipContainer, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
