package com.zalredor.saidthetree.bean;

import java.util.List;

/**
 * A list reply: rows, and total where the reply is paged (0 where it carries none). Subclasses
 * name the row type (extends ListResult&lt;Xxx.RowsBean&gt;), and Gson reads it through the superclass.
 */
public class ListResult<T> extends BaseResult {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
