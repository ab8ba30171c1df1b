/*
 * Mutable public counters with no accessors; both start at 0 and callers write them directly.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class DownloadResult extends BaseResult {
	public long totalSize;        // 总大小
	public long currentSize;      // 当前大小
}
