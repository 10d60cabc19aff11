/*
 * Binds the item_journal_event layout, a ConstraintLayout holding date, time and title labels plus
 * two icons, into a holder of five final view fields. The inflate methods create the tree and call
 * bind, which resolves each child by ID and throws if any is absent, so a returned binding never
 * has a null field.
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

public final class ItemJournalEventBinding implements ViewBinding {
  /**
   * The root has no public alias here; callers reach it only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final ImageView eventTimeIcon;

  @NonNull
  public final TextView eventTitle;

  private ItemJournalEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eventDate,
      @NonNull ImageView eventIcon, @NonNull TextView eventTime, @NonNull ImageView eventTimeIcon,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventIcon = eventIcon;
    this.eventTime = eventTime;
    this.eventTimeIcon = eventTimeIcon;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJournalEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the caller's flag decides; a null parent with attachToParent
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_journal_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalEventBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first null lookup, keeping that view's ID in id; if
    // eventTime is missing, eventDate and eventIcon were found and eventTimeIcon and eventTitle
    // are never looked up.
    missingId: {
      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTimeIcon;
      ImageView eventTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeIcon == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after every child was found.
      return new ItemJournalEventBinding((ConstraintLayout) rootView, eventDate, eventIcon,
          eventTime, eventTimeIcon, eventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
