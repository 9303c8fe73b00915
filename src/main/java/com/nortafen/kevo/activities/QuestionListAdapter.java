/*
 * Page provider that exposes a list as pages: the page count is the list size and each page's text
 * is the element at that index.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.view.PageProvider;

import java.util.List;

class QuestionListAdapter implements PageProvider
{
    final List items;
    final SecurityQuestionsReceiver receiver;

    QuestionListAdapter(SecurityQuestionsReceiver receiver, List items)
    {
        this.receiver = receiver;
        this.items = items;
    }

    @Override
    public int getPageCount() {
        return this.items.size();
    }

    @Override
    public String getPageText(int section)
    {
        // An out-of-range section throws from List.get, and a non-String element fails the cast.
        return (String) this.items.get(section);
    }
}
