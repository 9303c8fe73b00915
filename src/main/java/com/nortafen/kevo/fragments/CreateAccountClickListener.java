/*
 * Handler that the login view binding attaches to the create-account button;
 * DebouncingOnClickListener drops rapid repeat taps, and each accepted tap calls createAccount on
 * the fragment.
 */
package com.nortafen.kevo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountClickListener extends DebouncingOnClickListener {
  final LoginFragment fragment;
  final LoginFragment_ViewBinding binding;

  CreateAccountClickListener(final LoginFragment_ViewBinding binding,
                             final LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(
    View view) {
    fragment.createAccount();
  }
}
