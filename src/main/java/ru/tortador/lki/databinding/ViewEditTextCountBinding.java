/*
 * Binds view_edit_text_count: a LinearLayout root with a text input and its layout, decrease and
 * increase image buttons, description and descriptionInfo, an inputBuffer text, a line View and a
 * lots text. bind resolves nine ids in sequence; the first absent one aborts with an exception
 * that names it. Both inflate overloads go through bind, so every public field is non-null once a
 * binding exists. Fields are final, so a binding always refers to the views of one inflated tree.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.tortador.lki.R;

/**
 * Binding for R.layout.view_edit_text_count (CountEditText). The input's id is view_count_input.
 */
public final class ViewEditTextCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * countDecrease and countIncrease are both ImageView, so the layout must use image views for
   * these two ids.
   */
  @NonNull
  public final ImageView countDecrease;

  @NonNull
  public final ImageView countIncrease;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView descriptionInfo;

  /**
   * A TextView separate from the editable input; it is bound like the other views and never
   * written to here.
   */
  @NonNull
  public final TextView inputBuffer;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView lots;

  /**
   * The field is camelCase while the lookup below uses the snake_case resource id; renaming the
   * resource changes the R constant that lookup refers to.
   */
  @NonNull
  public final TextInputEditText viewCountInput;

  private ViewEditTextCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView countDecrease,
      @NonNull ImageView countIncrease, @NonNull TextView description,
      @NonNull ImageView descriptionInfo, @NonNull TextView inputBuffer,
      @NonNull TextInputLayout inputLayout, @NonNull View line, @NonNull TextView lots,
      @NonNull TextInputEditText viewCountInput) {
    this.rootView = rootView;
    this.countDecrease = countDecrease;
    this.countIncrease = countIncrease;
    this.description = description;
    this.descriptionInfo = descriptionInfo;
    this.inputBuffer = inputBuffer;
    this.inputLayout = inputLayout;
    this.line = line;
    this.lots = lots;
    this.viewCountInput = viewCountInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here only while attachToParent is false; otherwise the addView
    // call throws.
    View root = inflater.inflate(R.layout.view_edit_text_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextCountBinding bind(@NonNull View rootView) {
    int id;
    // Order: countDecrease, countIncrease, description, descriptionInfo, inputBuffer, inputLayout,
    // line, lots, view_count_input. For example, if lots is missing, the first seven are found, id
    // holds R.id.lots at the break, and the input id is never searched.
    missingId: {
      id = R.id.countDecrease;
      ImageView countDecrease = ViewBindings.findChildViewById(rootView, id);
      if (countDecrease == null) {
        break missingId;
      }

      id = R.id.countIncrease;
      ImageView countIncrease = ViewBindings.findChildViewById(rootView, id);
      if (countIncrease == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionInfo;
      ImageView descriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfo == null) {
        break missingId;
      }

      id = R.id.inputBuffer;
      TextView inputBuffer = ViewBindings.findChildViewById(rootView, id);
      if (inputBuffer == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.line;
      // line is plain View, so the lookup only checks that the id exists, not which widget holds
      // it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lots;
      TextView lots = ViewBindings.findChildViewById(rootView, id);
      if (lots == null) {
        break missingId;
      }

      // The only lookup by a snake_case id. It comes last, so it is reached only after the other
      // eight succeed.
      id = R.id.view_count_input;
      TextInputEditText viewCountInput = ViewBindings.findChildViewById(rootView, id);
      if (viewCountInput == null) {
        break missingId;
      }

      // Ten arguments in constructor order. countDecrease and countIncrease share a type, as do
      // several TextViews, so the compiler cannot catch a swap.
      return new ViewEditTextCountBinding((LinearLayout) rootView, countDecrease, countIncrease,
          description, descriptionInfo, inputBuffer, inputLayout, line, lots, viewCountInput);
    }
    // Reached only through a break, so id holds one of the nine resource ids above and
    // getResourceName can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
