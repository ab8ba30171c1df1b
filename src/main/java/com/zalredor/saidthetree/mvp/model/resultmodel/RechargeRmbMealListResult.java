/*
 * Paged recharge options whose rows add a check flag with a setter, the only mutable state here,
 * and implement Comparable, so Collections.sort on a row list orders them by the number at the
 * start of each name.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class RechargeRmbMealListResult extends ListResult<RechargeRmbMealListResult.RowsBean> {
    public static class RowsBean implements Comparable<RowsBean> {
        private String id;
        private String name;
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Orders meals by the amount at the start of name ("50", "100元" ...), smallest first. Names
         * without a leading number sort after numbered ones, then by text.
         */
        @Override
        public int compareTo(RowsBean other) {
            double a = leadingAmount(name);
            double b = leadingAmount(other.name);
            if (a != b) {
                return Double.compare(a, b);
            }
            // Equal amounts, including two names that both lack a leading number, fall back to
            // plain string order, with null names counted as empty.
            String x = name == null ? "" : name;
            String y = other.name == null ? "" : other.name;
            return x.compareTo(y);
        }

        private static double leadingAmount(String text) {
            if (text == null) {
                return Double.MAX_VALUE;
            }
            // Only a number at the very start counts, after optional spaces: " 12.5元" gives 12.5,
            // while "a50" and null give Double.MAX_VALUE, so those rows sort last.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(\\d+(\\.\\d+)?)").matcher(text);
            return m.find() ? Double.parseDouble(m.group(1)) : Double.MAX_VALUE;
        }
    }
}
