/*
 * Binds the fragment_instrument_parent layout by keeping one final field for each required view
 * and the root. inflate builds the layout without attaching it, adds it to the parent only on
 * request, and then calls bind. bind checks the required ids one after another and builds the
 * binding only when all of them are present. Otherwise it throws with the name of the first absent
 * id. The root counts as one of the fields, so callers get it both from getRoot and from
 * instrumentParentContainer.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.tortador.lki.R;

public final class FragmentInstrumentParentBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot. It must be a ConstraintLayout, because bind
   * casts it twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView continueButtonShadow;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final Chip instrumentChildChip;

  @NonNull
  public final ChipGroup instrumentChipGroup;

  @NonNull
  public final TextView instrumentName;

  /**
   * Holds the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout instrumentParentContainer;

  @NonNull
  public final TextView instrumentSubtitle;

  @NonNull
  public final ViewPager2 instrumentViewPager;

  @NonNull
  public final Chip orderBookChip;

  /**
   * Found by id like any child, so it is a different view from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout upperBlock;

  /**
   * Private, so every instance comes from bind, with each view already found and non-null.
   */
  private FragmentInstrumentParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView continueButtonShadow,
      @NonNull ImageView favoriteIcon, @NonNull Chip instrumentChildChip,
      @NonNull ChipGroup instrumentChipGroup, @NonNull TextView instrumentName,
      @NonNull ConstraintLayout instrumentParentContainer, @NonNull TextView instrumentSubtitle,
      @NonNull ViewPager2 instrumentViewPager, @NonNull Chip orderBookChip,
      @NonNull ConstraintLayout upperBlock) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.continueButtonShadow = continueButtonShadow;
    this.favoriteIcon = favoriteIcon;
    this.instrumentChildChip = instrumentChildChip;
    this.instrumentChipGroup = instrumentChipGroup;
    this.instrumentName = instrumentName;
    this.instrumentParentContainer = instrumentParentContainer;
    this.instrumentSubtitle = instrumentSubtitle;
    this.instrumentViewPager = instrumentViewPager;
    this.orderBookChip = orderBookChip;
    this.upperBlock = upperBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentParentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach mean the root keeps no parent-derived layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the call returns the inflated root instead of parent; the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_instrument_parent, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind checks it, so a bind failure leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so any break leaves id naming the view that was not found, and
    // the throw below reports it.
    missingId: {
      id = R.id.backIcon;
      // The result type is taken from the variable it is assigned to, so a view with this id but
      // another class throws ClassCastException here, not a null.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.continueButtonShadow;
      ImageView continueButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonShadow == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.instrumentChildChip;
      Chip instrumentChildChip = ViewBindings.findChildViewById(rootView, id);
      if (instrumentChildChip == null) {
        break missingId;
      }

      id = R.id.instrumentChipGroup;
      ChipGroup instrumentChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (instrumentChipGroup == null) {
        break missingId;
      }

      id = R.id.instrumentName;
      TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
      if (instrumentName == null) {
        break missingId;
      }

      // No lookup and no change to id: the root serves as this field, and a non-ConstraintLayout
      // root fails the cast here.
      ConstraintLayout instrumentParentContainer = (ConstraintLayout) rootView;

      id = R.id.instrumentSubtitle;
      TextView instrumentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (instrumentSubtitle == null) {
        break missingId;
      }

      id = R.id.instrumentViewPager;
      ViewPager2 instrumentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (instrumentViewPager == null) {
        break missingId;
      }

      id = R.id.orderBookChip;
      Chip orderBookChip = ViewBindings.findChildViewById(rootView, id);
      if (orderBookChip == null) {
        break missingId;
      }

      id = R.id.upperBlock;
      ConstraintLayout upperBlock = ViewBindings.findChildViewById(rootView, id);
      if (upperBlock == null) {
        break missingId;
      }

      // Reached only after all ten searched views were found, and it passes them in the
      // constructor's order.
      return new FragmentInstrumentParentBinding((ConstraintLayout) rootView, backIcon,
          continueButtonShadow, favoriteIcon, instrumentChildChip, instrumentChipGroup,
          instrumentName, instrumentParentContainer, instrumentSubtitle, instrumentViewPager,
          orderBookChip, upperBlock);
    }
    // Only the first absent id in lookup order reaches the message, for example id/upperBlock when
    // that view is absent and all the views checked before it are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
