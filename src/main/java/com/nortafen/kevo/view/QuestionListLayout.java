/*
 * A step-through question list. Each string of an array resource becomes an inflated row, and the
 * rows are added to a container when the view attaches. The next and previous buttons move
 * currentIndex through the rows: moving forward hides the current row and moving back shows it
 * again, so the first visible row is the current question. Each layout pass paints that row in the
 * accent color and the others in a second theme color. Stepping past either end reports to the
 * ResultHandler instead: true at the end, false at the start.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortafen.kevo.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionListLayout extends LinearLayout {

    private View contentView;
    private List<View> questions;
    private LinearLayout questionContainer;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private int currentIndex = 0;

    private int unselectedColor;
    private int selectedColor;

    private ResultHandler resultHandler;


    public QuestionListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public QuestionListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * This runs on every layout pass. The GONE and VISIBLE changes made by navigation request a
     * layout, which is how the colors follow the current question.
     */
    private void updateTextColors() {
        for(int i = 0; i < questions.size(); i++) {
            TextView questionText = (TextView)questions.get(i).findViewById(R.id.questionText);
            if(i == currentIndex) {
                questionText.setTextColor(selectedColor);
            } else {
                questionText.setTextColor(unselectedColor);
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_question_list_view, this, true);

        // With no QuestionListLayout attributes in XML nothing is loaded, so
        // setQuestionListResourceId must supply the list before the view attaches or navigates.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuestionListLayout);
        if(typedArray.getIndexCount()==0) {
            typedArray.recycle();
            return;
        }
        // getIndex(0) yields the styleable index of the first attribute actually present, whose
        // value is then read as a string array resource id.
        int index = typedArray.getIndex(0);
        int listId = typedArray.getResourceId(index, -1);
        typedArray.recycle();
        String[] questionsArray = getQuestionStrings(listId);
        loadQuestions(context, questionsArray);
    }

    private void loadQuestions(Context context, String[] questionsArray) {
        questions = new ArrayList<View>(questionsArray.length);
        for(String s: questionsArray) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Rows are inflated without a parent and are only added to questionContainer on
            // attach.
            View questionView = inflater.inflate(R.layout.question_list_item, null);
            TextView text = (TextView)questionView.findViewById(R.id.questionText);
            text.setText(s);
            questions.add(questionView);
        }

        // tv.data is 0, so the attributes are read from the context's theme
        TypedValue tv = new TypedValue();
        // If a theme attribute is missing, the corresponding color is 0.
        int[] attrs = {R.attr.colorAccent};
        TypedArray typedArray = context.obtainStyledAttributes(tv.data, attrs);
        selectedColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        attrs = new int[]{16843282};
        typedArray = context.obtainStyledAttributes(tv.data, attrs);
        unselectedColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        // contentView is this view itself, because inflate with attachToRoot returns the root, so
        // these lookups match the plain findViewById below.
        questionContainer = (LinearLayout)contentView.findViewById(R.id.questionContainer);
        nextButton = (ImageButton)contentView.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton = (ImageButton)findViewById(R.id.previousButton);
        previousButton.setOnClickListener(new PreviousClickListener(this));
    }

    private String[] getQuestionStrings(int listId) {
        return getResources().getStringArray(listId);
    }

    /**
     * With 3 questions at index 2, next reports true and the index stays at 2; at index 0 it hides
     * row 0 and moves to 1.
     */
    final void showNext() {
        if(currentIndex >= questions.size() - 1) {
            if(resultHandler != null) {
                resultHandler.onResult(true);
            }
            return;
        }
        questions.get(currentIndex).setVisibility(GONE);
        currentIndex++;
    }

    /**
     * At index 0 the decrement gives -1, which is set back to 0 before false is reported.
     * Otherwise the row at the new index is made visible again.
     */
    final void showPrevious() {
        currentIndex--;
        if(currentIndex < 0) {
            currentIndex = 0;
            if(resultHandler != null) {
                resultHandler.onResult(false);
            }
            return;
        }
        questions.get(currentIndex).setVisibility(VISIBLE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for(View question : questions) {
            // Rows already in the container keep their parent, so re-attaching does not add them a
            // second time, which addView would reject.
            if(question.getParent() == null) {
                questionContainer.addView(question);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateTextColors();
    }

    /**
     * Reloads the rows and rebinds the buttons; currentIndex and any rows already in the container
     * stay as they are.
     */
    public void setQuestionListResourceId(int listResource) {
        String[] questionsArray = getQuestionStrings(listResource);
        loadQuestions(getContext(), questionsArray);
    }

    public void setResultHandler(ResultHandler handler) {
        this.resultHandler = handler;
    }
}
