/*
 * Adds an integer cart count to BaseResult; an instance that never has it set reads 0.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class CartNumResult extends BaseResult {
    private int cartnum;

    public int getCartnum() {
        return cartnum;
    }

    public void setCartnum(int cartnum) {
        this.cartnum = cartnum;
    }
}
