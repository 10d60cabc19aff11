/*
 * Binds the fragment_money_start layout, giving typed fields for its child views plus a
 * LayoutLoaderBinding for the loader view. inflate turns the layout into a view tree and hands its
 * root to bind. bind walks a fixed list of ids under that root, stops at the first absent one and
 * throws with its resource name; otherwise it passes every found view to the private constructor.
 * container is the ConstraintLayout root itself, so getRoot and container return one object.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.CorrectEditText;

public final class FragmentMoneyStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountError;

  @NonNull
  public final TextView accountLabelSpace;

  @NonNull
  public final TextView accountTotalSpace;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView currencyRV;

  @NonNull
  public final ImageView disclaimerBackground;

  @NonNull
  public final ImageView disclaimerIcon;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ConstraintLayout errorBlock;

  @NonNull
  public final TextView errorBlockDescription;

  @NonNull
  public final TextView errorBlockMainText;

  @NonNull
  public final CardView errorCard;

  @NonNull
  public final TextView fromCounter;

  @NonNull
  public final RecyclerView fromRV;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final View inputTouchCatcher;

  /**
   * Typed as LayoutLoaderBinding rather than View; bind builds it from the view with id loader.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton refillButton;

  @NonNull
  public final ImageView refillButtonShadow;

  /**
   * This field and residualSwitch are filled from the ids residual_label and residual_switch.
   * Renaming those ids in the layout means changing bind, not these names.
   */
  @NonNull
  public final TextView residualLabel;

  @NonNull
  public final SwitchCompat residualSwitch;

  @NonNull
  public final TextView toCounter;

  @NonNull
  public final RecyclerView toRV;

  @NonNull
  public final TextView toTitle;

  /**
   * bind casts the lookup result to CorrectEditText, so the view with id totalInput in this layout
   * has to be of that class.
   */
  @NonNull
  public final CorrectEditText totalInput;

  @NonNull
  public final ConstraintLayout transfersErrorContainer;

  /**
   * Private, so no instance exists with a null field. Arguments are positional, so bind must pass
   * them in exactly this order. Swapping two same-typed neighbours, such as accountLabelSpace and
   * accountTotalSpace, would compile but mislabel the views.
   */
  private FragmentMoneyStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountError, @NonNull TextView accountLabelSpace,
      @NonNull TextView accountTotalSpace, @NonNull ConstraintLayout container,
      @NonNull RecyclerView currencyRV, @NonNull ImageView disclaimerBackground,
      @NonNull ImageView disclaimerIcon, @NonNull TextView disclaimerText,
      @NonNull ConstraintLayout errorBlock, @NonNull TextView errorBlockDescription,
      @NonNull TextView errorBlockMainText, @NonNull CardView errorCard,
      @NonNull TextView fromCounter, @NonNull RecyclerView fromRV, @NonNull TextView fromTitle,
      @NonNull View inputTouchCatcher, @NonNull LayoutLoaderBinding loader,
      @NonNull AppCompatButton refillButton, @NonNull ImageView refillButtonShadow,
      @NonNull TextView residualLabel, @NonNull SwitchCompat residualSwitch,
      @NonNull TextView toCounter, @NonNull RecyclerView toRV, @NonNull TextView toTitle,
      @NonNull CorrectEditText totalInput, @NonNull ConstraintLayout transfersErrorContainer) {
    this.rootView = rootView;
    this.accountError = accountError;
    this.accountLabelSpace = accountLabelSpace;
    this.accountTotalSpace = accountTotalSpace;
    this.container = container;
    this.currencyRV = currencyRV;
    this.disclaimerBackground = disclaimerBackground;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerText = disclaimerText;
    this.errorBlock = errorBlock;
    this.errorBlockDescription = errorBlockDescription;
    this.errorBlockMainText = errorBlockMainText;
    this.errorCard = errorCard;
    this.fromCounter = fromCounter;
    this.fromRV = fromRV;
    this.fromTitle = fromTitle;
    this.inputTouchCatcher = inputTouchCatcher;
    this.loader = loader;
    this.refillButton = refillButton;
    this.refillButtonShadow = refillButtonShadow;
    this.residualLabel = residualLabel;
    this.residualSwitch = residualSwitch;
    this.toCounter = toCounter;
    this.toRV = toRV;
    this.toTitle = toTitle;
    this.totalInput = totalInput;
    this.transfersErrorContainer = transfersErrorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asked, so the inflater returns the layout root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_money_start, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent would fail on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order follows the field list. id tracks the current lookup, so after a break it still
    // names the absent view.
    missingId: {
      id = R.id.accountError;
      TextView accountError = ViewBindings.findChildViewById(rootView, id);
      if (accountError == null) {
        break missingId;
      }

      id = R.id.accountLabelSpace;
      TextView accountLabelSpace = ViewBindings.findChildViewById(rootView, id);
      if (accountLabelSpace == null) {
        break missingId;
      }

      id = R.id.accountTotalSpace;
      TextView accountTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (accountTotalSpace == null) {
        break missingId;
      }

      // The root is taken as container without a search, because findChildViewById looks only
      // below the root and could not return the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currencyRV;
      RecyclerView currencyRV = ViewBindings.findChildViewById(rootView, id);
      if (currencyRV == null) {
        break missingId;
      }

      id = R.id.disclaimerBackground;
      ImageView disclaimerBackground = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBackground == null) {
        break missingId;
      }

      id = R.id.disclaimerIcon;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.errorBlock;
      ConstraintLayout errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }

      id = R.id.errorBlockDescription;
      TextView errorBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorBlockDescription == null) {
        break missingId;
      }

      id = R.id.errorBlockMainText;
      TextView errorBlockMainText = ViewBindings.findChildViewById(rootView, id);
      if (errorBlockMainText == null) {
        break missingId;
      }

      id = R.id.errorCard;
      CardView errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.fromCounter;
      TextView fromCounter = ViewBindings.findChildViewById(rootView, id);
      if (fromCounter == null) {
        break missingId;
      }

      id = R.id.fromRV;
      RecyclerView fromRV = ViewBindings.findChildViewById(rootView, id);
      if (fromRV == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.inputTouchCatcher;
      View inputTouchCatcher = ViewBindings.findChildViewById(rootView, id);
      if (inputTouchCatcher == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View because the loader gets its own binding. The null check has to come
      // first, since LayoutLoaderBinding.bind is called on it next.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.refillButton;
      AppCompatButton refillButton = ViewBindings.findChildViewById(rootView, id);
      if (refillButton == null) {
        break missingId;
      }

      id = R.id.refillButtonShadow;
      ImageView refillButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (refillButtonShadow == null) {
        break missingId;
      }

      // The id uses underscores while the local and the field use camelCase. The name shown in an
      // error message is the id's, ending in id/residual_label.
      id = R.id.residual_label;
      TextView residualLabel = ViewBindings.findChildViewById(rootView, id);
      if (residualLabel == null) {
        break missingId;
      }

      id = R.id.residual_switch;
      SwitchCompat residualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (residualSwitch == null) {
        break missingId;
      }

      id = R.id.toCounter;
      TextView toCounter = ViewBindings.findChildViewById(rootView, id);
      if (toCounter == null) {
        break missingId;
      }

      id = R.id.toRV;
      RecyclerView toRV = ViewBindings.findChildViewById(rootView, id);
      if (toRV == null) {
        break missingId;
      }

      id = R.id.toTitle;
      TextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      id = R.id.totalInput;
      // The lookup is generic, so the result is cast to CorrectEditText at this assignment. A
      // different view class under totalInput throws ClassCastException instead of breaking out to
      // the missing-id path.
      CorrectEditText totalInput = ViewBindings.findChildViewById(rootView, id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.transfersErrorContainer;
      ConstraintLayout transfersErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (transfersErrorContainer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is cast again for the root field and
      // is the same object as container.
      return new FragmentMoneyStartBinding((ConstraintLayout) rootView, accountError,
          accountLabelSpace, accountTotalSpace, container, currencyRV, disclaimerBackground,
          disclaimerIcon, disclaimerText, errorBlock, errorBlockDescription, errorBlockMainText,
          errorCard, fromCounter, fromRV, fromTitle, inputTouchCatcher, binding_loader, refillButton,
          refillButtonShadow, residualLabel, residualSwitch, toCounter, toRV, toTitle, totalInput,
          transfersErrorContainer);
    }
    // Resolves the last assigned id, which is the absent view's, into its resource name. For
    // example, when the card is absent the message is the fixed prefix followed by a name ending
    // in id/errorCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
