/*
 * Adds nothing to BaseResult; it only gives that response its own type.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class ModifyResultMode extends BaseResult {
}
