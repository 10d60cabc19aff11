/*
 * Gives typed access to the fragment_journal layout, whose root is a FrameLayout. inflate creates
 * the view tree and passes its root to bind. bind finds each of the five required children by id
 * and builds the binding only if every one is present. The first absent id stops the lookups and
 * is reported in a NullPointerException.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentJournalBinding implements ViewBinding {
  /**
   * The root passed to bind. None of the public fields points at it, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout journalErrorContainer;

  @NonNull
  public final RecyclerView journalRV;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only bind calls this, and it passes views it has already null-checked.
   */
  private FragmentJournalBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText,
      @NonNull ConstraintLayout journalErrorContainer, @NonNull RecyclerView journalRV,
      @NonNull AppCompatButton reloadButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.journalErrorContainer = journalErrorContainer;
    this.journalRV = journalRV;
    this.reloadButton = reloadButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes this return the layout root, which bind needs, even when
    // the caller asked to attach.
    View root = inflater.inflate(R.layout.fragment_journal, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out with id still set to its own id, so the code after
    // the block can name it.
    missingId: {
      id = R.id.errorText;
      // Searches the views below rootView; a missing id yields null.
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.journalErrorContainer;
      ConstraintLayout journalErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (journalErrorContainer == null) {
        break missingId;
      }

      id = R.id.journalRV;
      RecyclerView journalRV = ViewBindings.findChildViewById(rootView, id);
      if (journalRV == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here, after all the lookups.
      return new FragmentJournalBinding((FrameLayout) rootView, errorText, journalErrorContainer,
          journalRV, reloadButton, swipeContainer);
    }
    // Converts the int id into its resource name, for example one ending in id/reloadButton, so
    // the error names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
