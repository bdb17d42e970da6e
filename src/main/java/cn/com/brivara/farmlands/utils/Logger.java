/*
 * Offers logging calls that write nothing. Each method body is empty except the varargs e, which
 * only joins its messages and hands them to the empty e.
 */
package cn.com.brivara.farmlands.utils;

public class Logger {
    //release版本不打印log
    private static final boolean LOG_ENABLE = false;

    /**
     * For example, messages "a" and "b" become "a,b," with a trailing comma.
     */
    public static void e(String tag, String... msgs) {
        StringBuilder builder = new StringBuilder();
        for (String msg : msgs) {
            builder.append(msg).append(",");
        }
        e(tag, builder.toString());
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void printStackTrace(Throwable t) {
    }
}
