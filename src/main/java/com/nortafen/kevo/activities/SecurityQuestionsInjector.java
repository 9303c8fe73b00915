/*
 * Contract for injecting dependencies into a SecurityQuestionsActivity.
 */
package com.nortafen.kevo.activities;

public interface SecurityQuestionsInjector {
  void injectSecurityQuestions(SecurityQuestionsActivity activity);
}
