/*
 * Request body for address queries, wrapping a DataBean of paging values, a selected address id
 * and a user id together with a pfkey. The four DataBean constructors each fill a different
 * subset, and any field not passed stays null.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class AddressSubmit extends RequestWrapper<AddressSubmit.DataBean> {

    /**
     * data : {"page":"页数","rows":"每页条数","addressId":"用户选中的地址id","userId":"用户id"}
     * pfkey : 秘钥
     */

    private String pfkey;

    public AddressSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * page : 页数
         * rows : 每页条数
         * addressId : 用户选中的地址id
         * userId : 用户id
         */

        public DataBean(String page, String rows, String addressId, String userId) {
            this.page = page;
            this.rows = rows;
            this.addressId = addressId;
            this.userId = userId;
        }
        /**
         * Sets only the chosen address and the user; page and rows stay null.
         */
        public DataBean(String addressId, String userId) {
            this.addressId = addressId;
            this.userId = userId;
        }
        /**
         * Paging form: page and rows are strings such as "1" and "10", and addressId stays null.
         */
        public DataBean(String page, String rows, String userId) {
            this.page = page;
            this.rows = rows;
            this.userId = userId;
        }
        private String page;
        private String rows;
        /**
         * User-only form; the other three fields stay null.
         */
        public DataBean(String userId) {
            this.userId = userId;
        }

        private String addressId;
        private String userId;
    }
}
