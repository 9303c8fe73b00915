/*
 * Connects a SecurityQuestionsActivity to its inflated layout. The constructor looks up each
 * required view in the source hierarchy, stores it on the activity's fields, and attaches click
 * listeners for submit and sign-out. unbind reverses all of it. The binding must be built after
 * the layout exists and unbound at most once. The stored listener views are what let unbind detach
 * the listeners.
 */
package com.nortafen.kevo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;
import com.nortafen.kevo.view.TextPagerView;

public class SecurityQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the binding as already released.
   */
  private SecurityQuestionsActivity target;

  private View submitButtonView;
  private View signOutView;

  public SecurityQuestionsActivity_ViewBinding(final SecurityQuestionsActivity target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    target.questionForm = Utils.findRequiredView(source, R.id.form, "field 'questionForm'");
    View view = Utils.findRequiredView(source, R.id.submit_action,
        "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.submit_action, "field 'submitButton'",
        Button.class);
    this.submitButtonView = view;
    // The listener holds both this binding and the activity, so unbind must detach it to drop
    // those references.
    submitButtonView.setOnClickListener(new SubmitClickListener(this, target));
    signOutView = Utils.findRequiredView(source, R.id.sign_out_button, "method 'onSignOut'");
    signOutView.setOnClickListener(new SignOutClickListener(this, target));
    // Both arrays are built in layout order, so questions[i] and answersEditTexts[i] refer to the
    // same pair. For example, index 0 holds question_1 and answer_1.
    target.questions = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.question_1, "field 'questions'", TextPagerView.class),
        Utils.findRequiredViewAsType(source, R.id.question_2, "field 'questions'", TextPagerView.class),
        Utils.findRequiredViewAsType(source, R.id.question_3, "field 'questions'", TextPagerView.class));
    target.answersEditTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.answer_1, "field 'answersEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.answer_2, "field 'answersEditTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.answer_3, "field 'answersEditTexts'", EditText.class));
  }

  @Override
  public void unbind() {
    SecurityQuestionsActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressBar = null;
    target.questionForm = null;
    target.submitButton = null;
    target.questions = null;
    target.answersEditTexts = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
