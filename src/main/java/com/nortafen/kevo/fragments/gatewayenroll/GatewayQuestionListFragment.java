/*
 * Inflates a question list and feeds it a string-array resource id taken from the fragment
 * arguments. The list's result is wired through QuestionResultListener, which either saves or
 * finishes the step.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.view.QuestionListLayout;

public class GatewayQuestionListFragment extends ActionFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.question_list, container, false /* attachToRoot */);

        Bundle args = getArguments();
        int questionListId = R.array.examples;
        if (args != null) {
            // When arguments exist but lack the key, the default examples array is replaced by -1,
            // which the check below rejects; only a null arguments bundle keeps the default.
            questionListId = args.getInt("com.nortafen.kevo.question_list_resource_id", -1);
        }

        if (questionListId == -1) {
            throw new IllegalArgumentException("Missing question list resource id.");
        }

        setupQuestionList(root, questionListId);

        return root;
    }

    void setupQuestionList(View root, int questionListId) {
        QuestionListLayout list = (QuestionListLayout) root.findViewById(R.id.question_list_container);
        // The handler is attached before the resource id is set, so any result the list reports
        // after loading already has somewhere to go.
        list.setResultHandler(new QuestionResultListener(this));
        list.setQuestionListResourceId(questionListId);
    }


}
