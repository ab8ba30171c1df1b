/*
 * Request body for saving a delivery address. A DataBean holding the address fields is handed to
 * the RequestWrapper parent, with an optional pfkey kept beside it. Every value is fixed by the
 * constructors, since no setters are declared.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class AddAddressSubmit extends RequestWrapper<AddAddressSubmit.DataBean>{
    /**
     * data : {"id":"收货地址id","collect":"收货人","mobile":"电话","areaId":"所在地域id","streetId":"所在街道id","address":"详细地址","userId":"用户id","isdefault":"是否为默认收货地址"}
     * pfkey : 客户端认证
     */

    private String pfkey;

    /**
     * pfkey stays null with this form; use the two-argument form when the client key must go along
     * with the data.
     */
    public AddAddressSubmit(DataBean data) {
        super(data);
    }

    public AddAddressSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * id : 收货地址id
         * collect : 收货人
         * mobile : 电话
         * areaId : 所在地域id
         * streetId : 所在街道id
         * address : 详细地址
         * userId : 用户id
         * isdefault : 是否为默认收货地址
         */

        private String id;
        private String collect;
        private String mobile;
        private String areaId;
        private String streetId;
        private String address;
        private String userId;
        private String isdefault;

        /**
         * All eight arguments are positional strings, so swapping two of them still compiles; keep
         * the order id, collect, mobile, areaId, streetId, address, userId, isdefault.
         */
        public DataBean(String id, String collect, String mobile, String areaId, String streetId, String address, String userId, String isdefault) {
            this.id = id;
            this.collect = collect;
            this.mobile = mobile;
            this.areaId = areaId;
            this.streetId = streetId;
            this.address = address;
            this.userId = userId;
            this.isdefault = isdefault;
        }
    }
}
