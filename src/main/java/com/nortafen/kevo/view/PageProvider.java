package com.nortafen.kevo.view;

/**
 * Interface to control the number of pages as well as text for that page.
 */
public interface PageProvider {

    /**
     * Supplies how many pages exist and the text for each one.
     */
    int getPageCount();
    String getPageText(int page);
}
