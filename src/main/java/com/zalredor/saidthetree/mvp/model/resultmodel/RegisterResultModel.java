/*
 * Adds no fields, so Gson fills only what BaseResult declares.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class RegisterResultModel extends BaseResult {
}
