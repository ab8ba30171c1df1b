/*
 * Static helpers for text checks, splitting a slash-and-pipe path, turning weekday digits into
 * Chinese day names, and formatting money values for display. Money rounding goes through
 * BigDecimal, half-up at two places, and several helpers call Double.parseDouble, so non-numeric
 * text throws.
 */
package com.zalredor.saidthetree.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Common String utilities.
 */
public final class StringUtils {

  /**
   * Returns true if the sequence is null or has no characters.
   *
   * @param cs
   *          String that want to check.
   */
  public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }

  public static boolean isBlank(String string){
    return null == string || string.trim().length() == 0;
  }

  /**
   * Compares two sequences character by character.
   */
  public static boolean contentEquals(CharSequence a, CharSequence b) {
    if (a == b)
      return true;
    if (a == null || b == null)
      return false;

    int length;
    if ((length = a.length()) != b.length())
      return false;

    // Unequal lengths already returned false; two Strings use equals, and any other pair is
    // compared char by char, so a String and a StringBuilder with the same text are equal.
    if (a instanceof String && b instanceof String) {
      return a.equals(b);
    } else {
      for (int i = 0; i < length; i++) {
        if (a.charAt(i) != b.charAt(i)) {
          return false;
        }
      }
    }
    return true;
  }

  private static String[] parsePathSegments(String path) {

    String[] pathSegments = new String[0];
    if (TextUtils.isEmpty(path)) {
      return pathSegments;
    }

    int firstSlash = path.indexOf("/");
    if (-1 != firstSlash) {
      // Keeps the text from the first slash on and splits it on the pipe character, e.g. "a/b|c"
      // gives ["/b", "c"]; text without a slash gives an empty array.
      pathSegments = path.substring(firstSlash, path.length()).split("\\|");
    }

    return pathSegments;
  }

  public static String buildTreeTalkUrl(String treeTalkPath) {
    if (TextUtils.isEmpty(treeTalkPath)) {
      return treeTalkPath;
    }

    String url = treeTalkPath;

    String[] pathSegments = parsePathSegments(url);
    // Only the first segment is appended to the fixed prefix; input without a slash comes back
    // unchanged.
    if (pathSegments.length > 0) {
      url = "https://app.example/path" + pathSegments[0];
    }

    return url;
  }

  public static String toChineseWeekdays(String weekdays) {
    if (TextUtils.isEmpty(weekdays)) {
      return "";
    }
    String result = weekdays;
    // The day names contain no digits, so later replacements never touch earlier ones; "135"
    // becomes three names with no separator, and other characters stay as they are.
    if (result.contains("1")) {
      result = result.replaceAll("1", "周一");
    }
    if (result.contains("2")) {
      result = result.replaceAll("2", "周二");
    }
    if (result.contains("3")) {
      result = result.replaceAll("3", "周三");
    }
    if (result.contains("4")) {
      result = result.replaceAll("4", "周四");
    }
    if (result.contains("5")) {
      result = result.replaceAll("5", "周五");
    }
    if (result.contains("6")) {
      result = result.replaceAll("6", "周六");
    }
    if (result.contains("7")) {
      result = result.replaceAll("7", "周日");
    }
    return result;
  }

  public static String[] getPathSegments(String path) {

    if (TextUtils.isEmpty(path)) {
      return new String[0];
    }

    String[] pathSegments = parsePathSegments(path);
    if (pathSegments.length > 0) {
      return pathSegments;
    }

    return new String[0];
  }

  /**
   * 将货币值保留2位小数（四舍五入）。
   * <p>【100.00】=======》【99.99】</p>
   *
   * @param moneyWithoutCurrencyCode  不含币种的货币值
   * @return 精确到分的数据
   */
  public static String formatTwoDecimals(float moneyWithoutCurrencyCode) {
    // new BigDecimal(float) takes the float's exact binary value before rounding, e.g. 2.5f gives
    // "2.50".
    String result = new BigDecimal(moneyWithoutCurrencyCode).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    // A value that rounds to exactly 100.00 is shown as 99.99; larger values pass through
    // unchanged.
    if ("100.00".equals(result)) {
      result = "99.99";
    }
    return result;
  }

  /**
   * 把一个货币值拆分成数字数组，这个是当按照4位数展开式显示货币时
   *
   * @param moneyWithoutCurrencyCode  不含币种的货币值
   * @return
   *
   * eg: 1. money = 987.05 return 【9】【8】【7】【0】【5】
   *     2. money = 6.5 return 【0】【6】【5】【0】
   */
  public static char[] toDigitChars(float moneyWithoutCurrencyCode) {

    char[] numbers = new char[0];

    try {
      // Rounds to two places and drops the point, so 6.5 becomes "650" and 987.05 becomes "98705".
      String moneyWithoutPoint = new BigDecimal(moneyWithoutCurrencyCode).setScale(2, BigDecimal.ROUND_HALF_UP)
        .toString().replaceAll("\\.", "");
      if (!TextUtils.isEmpty(moneyWithoutPoint)) {

        // 100.00 becomes 9999, capping the four-digit display.
        if ("10000".equals(moneyWithoutPoint)){
          moneyWithoutPoint = "9999";
        }

        // 为保证始终有四位有效值，若有效值小于四位，左边补0
        moneyWithoutPoint = (moneyWithoutPoint.length() > 3 ? "" : "0") + moneyWithoutPoint;
        // Three chars or fewer got one leading zero, so "650" becomes 0,6,5,0; a NaN or infinite
        // input throws in BigDecimal and yields the empty array.
        numbers = moneyWithoutPoint.toCharArray();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return numbers;
  }

  public static String formatYuanPrice(String price) {
    if (StringUtils.isEmpty(price)) {
      return "¥0";
    }

    // The int cast drops the fraction, so "12.0" prints as "¥12" and "12.5" as "¥12.5".
    int integralNumber = ((int) Double.parseDouble(price));
    double floatingPointNumber = Double.parseDouble(price);
    if (integralNumber == floatingPointNumber) {
      return "¥" + integralNumber;
    } else {
      return "¥" + floatingPointNumber;
    }
  }

  public static String formatMoney(String number) {
    if (StringUtils.isEmpty(number)) {
      return "0";
    }

    double d = Double.parseDouble(number);//用Double类中parseDouble将你的数值转换成double类型
    BigDecimal b = new BigDecimal(d);//用BigDecimal中的BigDecimal(d)将double转换为BigDecimal，因为BigDecimal中ROUND_HALF_UP是四舍五入，所以必须转换
    // The result goes back to double, so trailing zeros are lost: "2" gives "2.0" and "3.14159"
    // gives "3.14".
    d = b.setScale(2, RoundingMode.HALF_UP).doubleValue();//设置精度方式，也就是保留几位小数，也是用在BigDecimal类中，其中2是指你想要保留的位数，ROUND_HALF_UP是BigDecimal中的四舍五入静态变量
    return d + "";
  }

  public static String formatNumber(String number) {
    if (StringUtils.isEmpty(number)) {
      return "0";
    }

    int integralNumber = ((int) Double.parseDouble(number));
    double floatingPointNumber = Double.parseDouble(number);
    // Values past the int range saturate in the cast and fail this test, e.g. "3e10" returns
    // "3.0E10".
    if (integralNumber == floatingPointNumber) {
      return integralNumber + "";
    } else {
      return floatingPointNumber + "";
    }
  }


  public static String nullToEmpty(String str) {
    return (str == null) ? "" : str;
  }


}
