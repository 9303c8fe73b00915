// Stand-in for com.crashlytics.android.answers.Answers (Answers is not served by any registry): logged events are
// kept in memory (the last 100) and written to the log; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public class Answers {
    private static final int KEPT = 100;
    private static final Answers INSTANCE = new Answers();

    private final Deque<AnswersEvent<?>> events = new ArrayDeque<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        keep(event);
    }

    public void logLogin(LoginEvent event) {
        keep(event);
    }

    public void logSignUp(SignUpEvent event) {
        keep(event);
    }

    private synchronized void keep(AnswersEvent<?> event) {
        if (events.size() == KEPT) {
            events.removeFirst();
        }
        events.addLast(event);
        Log.i("Answers", event.toString());
    }
}
