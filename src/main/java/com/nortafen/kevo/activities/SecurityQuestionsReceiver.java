/*
 * Broadcast receiver that updates SecurityQuestionsActivity according to the action of each
 * intent. On the get-questions success action it parses the JSON payload into three question
 * groups, storing each group's ids in questionIds and attaching a QuestionListAdapter of the
 * question texts to the matching questions view, then shows the form and hides the progress bar.
 * The post success action shows the progress bar and hides the form, and any other action
 * re-enables the submit button.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortafen.analytics.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SecurityQuestionsReceiver extends BroadcastReceiver
{

    final SecurityQuestionsActivity activity;

    SecurityQuestionsReceiver(SecurityQuestionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch(intent.getAction())
        {
            case "com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_SUCCESS_BROADCAST":
                // Parsing is skipped entirely while the form or the progress bar is null.
                if(activity.questionForm != null && activity.progressBar != null)
                    try {
                        JSONObject response = new JSONObject(intent.getStringExtra("com.nortafen.kevo.USER_SECURITY_QUESTIONS_KEY"));
                        JSONArray groups = response.getJSONArray("questionGroups");
                        // Exactly three groups are read; with fewer, getJSONObject throws
                        // JSONException, which is logged after earlier groups are already applied
                        // and without changing visibility. Extra groups are ignored.
                        for(int i = 0; i < 3; i++) {
                            JSONArray questions = groups.getJSONObject(i).getJSONArray("questions");
                            // The id array is sized per group, so a group of four questions fills
                            // indexes 0 to 3 in the same order as the texts added to options.
                            activity.questionIds[i] = new int[questions.length()];
                            List<String> options = new ArrayList<>();
                            for(int j = 0; j < questions.length(); j++) {
                                JSONObject question = questions.getJSONObject(j);
                                options.add(question.getString("question"));
                                activity.questionIds[i][j] = question.getInt("id");
                            }
                            QuestionListAdapter provider = new QuestionListAdapter(this, options);
                            activity.questions[i].setAdapter(provider);
                        }
                        activity.questionForm.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        Logger.logFailure("Failed to parse question options from server!", e);
                    }
                break;
            case "com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_SUCCESS_BROADCAST":
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.questionForm.setVisibility(View.GONE);
                break;
            // Any action other than the two success actions lands here.
            default:
                activity.submitButton.setEnabled(true);
        }
    }
}
