/*
 * Connects a LoginFragment to its inflated layout. The constructor finds the three buttons and two
 * text fields by id and stores them into the fragment's fields. It also attaches debouncing click
 * listeners that call signIn, createAccount and forgotPassword, and copies four strings from
 * resources. unbind reverses the view part by clearing those fields and listeners. A second unbind
 * call fails because target is already null.
 */
package com.nortafen.kevo.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.nortafen.kevo.R;

public class LoginFragment_ViewBinding implements butterknife.Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private LoginFragment target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's own fields are cleared.
   */
  private View signInView;
  private View createAccountView;
  private View forgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id, so a missing
    // button fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.signin_button, "field 'signInButton' and method 'signIn'");
    target.signInButton = Utils.castView(view, R.id.signin_button, "field 'signInButton'", Button.class);
    signInView = view;
    view.setOnClickListener(new SignInClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.create_account_button, "field 'createAccountButton' and method 'createAccount'");
    target.createAccountButton = Utils.castView(view, R.id.create_account_button, "field 'createAccountButton'", Button.class);
    createAccountView = view;
    view.setOnClickListener(new CreateAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'forgotPasswordButton' and method 'forgotPassword'");
    target.forgotPasswordButton = Utils.castView(view, R.id.forgot_password_button, "field 'forgotPasswordButton'", Button.class);
    forgotPasswordView = view;
    view.setOnClickListener(new ForgotPasswordClickListener(this, target));
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.userpassword_edit_text, "field 'passwordField'", EditText.class);
    target.usernameField = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'usernameField'", EditText.class);

    // The strings are resolved from the view's own context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.signInUnsuccessfulNoInternet = res.getString(R.string.signInUnsuccessfulNoInternet);
    target.signInUnsuccessful = res.getString(R.string.signInUnsuccessful);
    target.enterValidEmail = res.getString(R.string.enterValidEmail);
    target.mustEnterPassword = res.getString(R.string.mustEnterPassword);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views and listeners are cleared; the resource strings stay on the fragment.
    target.signInButton = null;
    target.createAccountButton = null;
    target.forgotPasswordButton = null;
    target.passwordField = null;
    target.usernameField = null;

    // Removing the listeners releases the views' references to this binding and to the fragment.
    signInView.setOnClickListener(null);
    signInView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
