/*
 * Builder contract: set an AccountListener module, then build a SecurityQuestionsInjector.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.util.AccountListener;

public interface SecurityQuestionsComponentBuilder {
  SecurityQuestionsComponentBuilder setModule(AccountListener module);
  SecurityQuestionsInjector build();
}
