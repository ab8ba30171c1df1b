package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

/**
 * Address list; rows reuse DefaultAddressResult.RowsBean.
 */
public class AddressListResult extends BaseResult {
    private List<DefaultAddressResult.RowsBean> rows;
    private int total;

    public List<DefaultAddressResult.RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
