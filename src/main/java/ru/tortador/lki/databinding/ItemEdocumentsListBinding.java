/*
 * Binds the item_edocuments_list layout: a ConstraintLayout root, also exposed as container, with
 * eight required children. Among them are two SimpleIconTextView instances (isNew and status), a
 * FrameLayout titleContainer, and two fields typed as plain View, line and titleGradient. inflate
 * inflates the layout, optionally attaches it, and calls bind. bind casts the root first and then
 * checks each child in order, throwing with the resource name of the first one not found.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.SimpleIconTextView;

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_edocuments_list</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemEdocumentsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so container and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView details;

  @NonNull
  public final SimpleIconTextView isNew;

  /**
   * Typed as View, so any kind of view carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SimpleIconTextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final View titleGradient;

  private ItemEdocumentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView date, @NonNull ImageView details,
      @NonNull SimpleIconTextView isNew, @NonNull View line, @NonNull SimpleIconTextView status,
      @NonNull TextView title, @NonNull FrameLayout titleContainer,
      @NonNull View titleGradient) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.details = details;
    this.isNew = isNew;
    this.line = line;
    this.status = status;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleGradient = titleGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdocumentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdocumentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.item_edocuments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdocumentsListBinding bind(@NonNull View rootView) {
    // Done before any lookup, so a root of the wrong type throws ClassCastException before any
    // missing ID can be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Tracks the ID being looked up; after a break it names the missing child in the message.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      ImageView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.isNew;
      SimpleIconTextView isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.line;
      // The target is plain View, so only the presence of the ID is checked, not the view's class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.status;
      SimpleIconTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleGradient;
      View titleGradient = ViewBindings.findChildViewById(rootView, id);
      if (titleGradient == null) {
        break missingId;
      }

      // The root is cast again for rootView, and that instance is also the one passed as
      // container.
      return new ItemEdocumentsListBinding((ConstraintLayout) rootView, container, date, details,
          isNew, line, status, title, titleContainer, titleGradient);
    }
    // Only reached after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
