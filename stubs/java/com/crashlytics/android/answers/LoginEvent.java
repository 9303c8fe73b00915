// Stand-in for com.crashlytics.android.answers.LoginEvent (Answers is not served by any registry): a login and whether
// it succeeded.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    public LoginEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    @Override
    String name() {
        return "Login";
    }
}
