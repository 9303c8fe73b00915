// Stand-in for com.crashlytics.android.answers.CustomEvent (Answers is not served by any registry): a named event.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    String name() {
        return eventName;
    }
}
