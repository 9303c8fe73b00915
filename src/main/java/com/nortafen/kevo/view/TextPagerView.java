/*
 * Shows one page of text at a time from a PageProvider in a TextSwitcher, with two arrow buttons
 * that share one PagerButtonListener. showNext and showPrevious choose the slide direction and
 * then call setCurrentItemPosition. That method is the only place that changes currentPosition,
 * and it hides an arrow (GONE) when no page lies in that direction. Position changes and adapter
 * swaps are serialized on the view's own monitor.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher.ViewFactory;

import com.nortafen.kevo.R;

public class TextPagerView extends LinearLayout {
    TextSwitcher switcher;
    ImageButton nextButton;
    ImageButton previousButton;

    PageProvider adapter;
    int currentPosition;

    public TextPagerView(Context context) {
        super(context);
        initViews(context);
    }

    public TextPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TextPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public TextPagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The animations are set before the text changes so the page slides leftward; past the last
     * page the text stays as it is.
     */
    final void showNext() {
        Context context = getContext();
        switcher.setInAnimation(context, R.anim.slide_in_right);
        switcher.setOutAnimation(context, R.anim.slide_out_left);
        setCurrentItemPosition(currentPosition + 1);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_pageable_text, this, true);
        View.OnClickListener ocl = new PagerButtonListener(this);

        nextButton = (ImageButton) findViewById(R.id.rightArrow);
        nextButton.setOnClickListener(ocl);

        previousButton = (ImageButton) findViewById(R.id.leftArrow);
        previousButton.setOnClickListener(ocl);

        ViewFactory factory = new TextPagerViewFactory(this, context);
        switcher = (TextSwitcher) findViewById(R.id.questionText);
        switcher.setFactory(factory);
        // With a null adapter at start, the text is empty and both arrows are hidden.
        setAdapter(null);
    }

    /**
     * A disabled arrow is also made GONE, so it takes no space in the layout.
     */
    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    final void showPrevious() {
        Context context = getContext();
        switcher.setInAnimation(context, R.anim.slide_in_left);
        switcher.setOutAnimation(context, R.anim.slide_out_right);
        setCurrentItemPosition(currentPosition - 1);
    }

    /**
     * An out-of-range position changes neither the text nor currentPosition, but the arrows are
     * still recomputed. With 3 pages, position 2 shows only the previous arrow and position 0
     * shows only the next arrow. A null adapter counts as 0 pages and hides both.
     */
    private void setCurrentItemPosition(int newPosition) {
        synchronized (this) {
            int pageCount = 0;
            if (adapter != null) {
                pageCount = adapter.getPageCount();
                if (newPosition >= 0 && newPosition < pageCount) {
                    CharSequence text = adapter.getPageText(newPosition);
                    switcher.setText(text);
                    currentPosition = newPosition;
                }
            }
            if (currentPosition > 0)
                setViewEnabled(previousButton, true);
            else
                setViewEnabled(previousButton, false);
            if (currentPosition + 1 < pageCount)
                setViewEnabled(nextButton, true);
            else
                setViewEnabled(nextButton, false);
        }
    }

    /**
     * Takes the same monitor as the setters, so the position is not read while one of them is
     * running.
     */
    public int getCurrentItemPosition() {
        synchronized (this) {
            return currentPosition;
        }
    }

    public void setAdapter(PageProvider adapter) {
        // Java monitors are reentrant, so the nested synchronized call below does not block. With
        // an empty adapter page 0 is out of range, so the position is reset and the text cleared here.
        synchronized (this) {
            this.adapter = adapter;
            currentPosition = 0;
            if (adapter == null || adapter.getPageCount() == 0)
                switcher.setCurrentText("");
            setCurrentItemPosition(0);
        }
    }
}
