/*
 * Lets the user pick and answer three security questions and posts the answers to the server.
 * onCreate injects dependencies, binds views and registers the account listener. It then calls
 * listenForResults, which registers SecurityQuestionsReceiver for the get, post and
 * connection-failure broadcasts before asking NetworkService for the questions. On submit the
 * trimmed answers are checked, keyed by the question id chosen in each pager, turned into JSON and
 * sent with the account's client id. onAccountRetrieved leaves the screen when the stored
 * verification status is not 1.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.util.AccountListener;
import com.nortafen.kevo.util.AccountRefresher;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.view.TextPagerView;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.presentation.BaseActivity;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for displaying security questions.
 */
public class SecurityQuestionsActivity extends BaseActivity
        implements AccountListener {

    @BindView(R.id.form)
    View questionForm;

    /**
     * Questions and answer fields match by index, so questions[i] is answered by
     * answersEditTexts[i], and collectAnswers walks both with the same index.
     */
    @BindViews({R.id.question_1, R.id.question_2, R.id.question_3})
    TextPagerView[] questions;
    @BindViews({R.id.answer_1, R.id.answer_2, R.id.answer_3})
    EditText[] answersEditTexts;

    @BindView(R.id.submit_action)
    Button submitButton;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Row i turns the position shown in questions[i] into a question id. Rows start as null, so
     * they must be filled before collectAnswers runs or the lookup throws.
     */
    int[][] questionIds = new int[3][];

    @Inject
    LogoutHelper sessionManager;

    @Inject
    AccountRefresher connectionMonitor;

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver resultReceiver = new SecurityQuestionsReceiver(this);

    /**
     * Builds {"questions":[{"questionId":12,"answer":"..."}, ...]} with one entry per map key.
     * HashMap order is unspecified, so entries need not follow screen order. Two fields answering
     * the same question id leave only one entry, and the later put wins.
     */
    private JSONObject buildSecurityQuestionsJson(HashMap<Integer, String> answers) throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray questions = new JSONArray();
        JSONObject obj;
        for (Integer questionId : answers.keySet()) {
            obj = new JSONObject();
            obj.put("questionId", (int) questionId);
            obj.put("answer", answers.get(questionId));
            questions.put(obj);
        }
        object.put("questions", questions);
        return object;
    }

    /**
     * Throws before the service is started if the account cannot be loaded, so no request goes out
     * without a client id.
     */
    private void postSecurityQuestions(Context context, HashMap<Integer, String> answers)
            throws JSONException, AccountLoadException {

        JSONObject jObj = buildSecurityQuestionsJson(answers);
        AccountCredentials account = KevoAccountManager.getAccount(context);

        Intent intent = new Intent(context, NetworkService.class);
        intent.setAction("com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_ACTION");
        intent.putExtra("com.nortafen.kevo.USER_SECURITY_QUESTIONS_KEY", jObj.toString());
        intent.putExtra("com.nortafen.kevo.USER_ID_KEY", account.getClientId());
        context.startService(intent);
    }

    /**
     * The receiver is registered before the fetch starts, so the reply cannot be missed.
     */
    private void listenForResults(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_SUCCESS_BROADCAST");
        intentFilter.addAction("com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_FAIL_BROADCAST");
        intentFilter.addAction("com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_SUCCESS_BROADCAST");
        intentFilter.addAction("com.nortafen.kevo.USER_POST_SECURITY_QUESTIONS_FAIL_BROADCAST");
        intentFilter.addAction("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST");

        LocalBroadcastManager.getInstance(SecurityQuestionsActivity.this).registerReceiver(receiver, intentFilter);

        Intent intent = new Intent(this, NetworkService.class);
        intent.setAction("com.nortafen.kevo.USER_GET_SECURITY_QUESTIONS_ACTION");
        startService(intent);
    }

    /**
     * Fills the map in field order and stops at the first answer shorter than three characters
     * after trimming, for example "ab ". That field gets an error message and focus. Answers
     * before it stay in the map, but the false result keeps them from being sent.
     */
    private boolean collectAnswers(HashMap<Integer, String> currentAnswers) {
        String answer;
        boolean collected = true;
        int i = 0;
        while (i < questions.length) {
            answer = answersEditTexts[i].getText().toString().trim();
            if (!TextUtils.isEmpty(answer) && (answer.length() >= 3)) {
                currentAnswers.put(questionIds[i][questions[i].getCurrentItemPosition()], answer);
            } else {
                collected = false;
                answersEditTexts[i].setError("Your answer must be at least three characters long.");
                answersEditTexts[i].requestFocus();
                break;
            }
            i += 1;
        }
        return collected;
    }

    /**
     * Any verification status other than 1 calls KevoApplication.start and finishes this screen;
     * status 1 keeps the user here.
     */
    @Override
    public void onAccountRetrieved(AccountCredentials account) {
        int status = UserRepository.getVerificationStatus(this, account.getClientId(),
                new AccountProvider());
        if (status != 1) {
            KevoApplication.start(this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((KevoApplication) getApplication())
                .securityQuestionsComponentBuilder().setModule(this).build().injectSecurityQuestions(this);

        setContentView(R.layout.activity_security_questions);

        // Binding needs the views inflated by setContentView, so it must come after it.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.security_questions);

        // Registered here and again in each onResume; onPause removes it.
        connectionMonitor.register(this);

        listenForResults(resultReceiver);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        connectionMonitor.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        connectionMonitor.register(this);
        super.onResume();
    }

    @OnClick
    void onSignOut() {

        // Logs out with argument 0, then closes this screen.
        sessionManager.logout(0);
        finish();
    }

    @OnClick
    void onSubmit(View view) {
        Context context = view.getContext();
        HashMap<Integer, String> currentAnswers = new HashMap<>();

        if (collectAnswers(currentAnswers)) {
            Exception e;
            try {
                // Disabled before posting so repeat taps cannot send twice; on success the method
                // returns with the button still disabled.
                submitButton.setEnabled(false);
                postSecurityQuestions(context, currentAnswers);
                return;
            } catch (JSONException ex) {
                e = ex;
            } catch (AccountLoadException ex) {
                e = ex;
            }
            // Only reached after an exception, so the button is enabled again for another try and
            // the failure is logged.
            submitButton.setEnabled(true);
            Logger.logFailure("something crazy happened! ", e);
        }
    }

}
