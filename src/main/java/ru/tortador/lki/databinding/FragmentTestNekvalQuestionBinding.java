/*
 * Holds typed references to the views of the question layout: a toolbar with a cross button, the
 * question text, a RadioGroup of answers, a RecyclerView, and a continue button with a shadow
 * image. It also holds an error container with its text and reload button. inflate builds the
 * layout and calls bind. bind looks up ten required children in a fixed order and passes them to
 * the private constructor. There is no container field; the root is reachable only through
 * getRoot. Any missing child makes bind throw with its id name.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentTestNekvalQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other view here; a layout without a RadioGroup under this id cannot be
   * bound.
   */
  @NonNull
  public final RadioGroup answerRadioButtonGroup;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * An ImageView like toolbarCrossButton, so the two are told apart only by their ids and argument
   * positions.
   */
  @NonNull
  public final ImageView continueButtonShadow;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RecyclerView questionsRV;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCrossButton;

  /**
   * Private; instances come only from bind. Because two AppCompatButtons, two TextViews and two
   * ImageViews are passed, the call in bind must keep this order exactly.
   */
  private FragmentTestNekvalQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup answerRadioButtonGroup, @NonNull AppCompatButton continueButton,
      @NonNull ImageView continueButtonShadow, @NonNull FrameLayout errorContainer,
      @NonNull TextView errorText, @NonNull TextView questionText,
      @NonNull RecyclerView questionsRV, @NonNull AppCompatButton reloadButton,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarCrossButton) {
    this.rootView = rootView;
    this.answerRadioButtonGroup = answerRadioButtonGroup;
    this.continueButton = continueButton;
    this.continueButtonShadow = continueButtonShadow;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.questionText = questionText;
    this.questionsRV = questionsRV;
    this.reloadButton = reloadButton;
    this.toolbar = toolbar;
    this.toolbarCrossButton = toolbarCrossButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestNekvalQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestNekvalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused so that the inflater returns the layout root, not the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_test_nekval_question, parent, false);
    // With attachToParent true, parent has to be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestNekvalQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ten checks follow in this order. For example, if questionsRV and toolbar are both missing,
      // the message names questionsRV.
      id = R.id.answerRadioButtonGroup;
      RadioGroup answerRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (answerRadioButtonGroup == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueButtonShadow;
      ImageView continueButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonShadow == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionsRV;
      RecyclerView questionsRV = ViewBindings.findChildViewById(rootView, id);
      if (questionsRV == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCrossButton;
      ImageView toolbarCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCrossButton == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The root is cast last, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentTestNekvalQuestionBinding((ConstraintLayout) rootView,
          answerRadioButtonGroup, continueButton, continueButtonShadow, errorContainer, errorText,
          questionText, questionsRV, reloadButton, toolbar, toolbarCrossButton);
    }
    // The id left from the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
