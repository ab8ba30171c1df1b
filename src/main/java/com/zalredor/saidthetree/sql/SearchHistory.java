/*
 * Holds a list of search keywords as a plain bean that can be serialized whole.
 */
package com.zalredor.saidthetree.sql;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search history kept as JSON in UserPreferences (poem and book searches), newest keyword first.
 */
public class SearchHistory implements Serializable {

    /**
     * Null until setKeywords is called; the getter hands out this same list, so changing it
     * changes the history.
     */
    private ArrayList<String> keywords;

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }
}
