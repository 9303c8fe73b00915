// Stand-in for com.crashlytics.android.answers.SignUpEvent (Answers is not served by any registry): a sign-up and
// whether it succeeded.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {
    public SignUpEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    @Override
    String name() {
        return "Sign Up";
    }
}
