/*
 * Starts a StringBuilder from the text so that further log parts can be appended.
 */
package app.common.text.util;

public class LogHelper {
    // 拼接日志文本
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
