package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

/**
 * Address list; rows reuse DefaultAddressResult.RowsBean.
 */
public class AddressListResult extends ListResult<DefaultAddressResult.RowsBean> {
}
