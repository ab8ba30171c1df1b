// Stand-in for the XDroidMvp library: small kits, a date formatter (a_3) and an emptiness check (b_2).
package cn.droidlover.xdroidmvp.e;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class a_2 {

    /** Formats epoch milliseconds as text. */
    public static class a_3 {

        /** Date and minute, e.g. 2019-03-07 14:05. */
        public String a(long millis) {
            return format("yyyy-MM-dd HH:mm", millis);
        }

        /** Date and second, e.g. 2019-03-07 14:05:09. */
        public String b(long millis) {
            return format("yyyy-MM-dd HH:mm:ss", millis);
        }

        /** Date only, e.g. 2019-03-07. */
        public String c(long millis) {
            return format("yyyy-MM-dd", millis);
        }

        /** Month number, e.g. 3. */
        public String d(long millis) {
            return format("M", millis);
        }

        /** Day of month, two digits, e.g. 07. */
        public String e(long millis) {
            return format("dd", millis);
        }

        private static String format(String pattern, long millis) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }
    }

    /** Emptiness check. */
    public static class b_2 {

        /** True for null, an empty text, collection, map or array. */
        public static boolean a(Object value) {
            if (value == null) {
                return true;
            }
            if (value instanceof CharSequence) {
                return ((CharSequence) value).length() == 0;
            }
            if (value instanceof Collection) {
                return ((Collection<?>) value).isEmpty();
            }
            if (value instanceof Map) {
                return ((Map<?, ?>) value).isEmpty();
            }
            if (value.getClass().isArray()) {
                return Array.getLength(value) == 0;
            }
            return false;
        }
    }
}
