package com.alnoto.cloudshopping.util;

/**
 * 日志级别，配合AppLog使用
 * 
 * 在AppLog.java中，logWithLevel(LogLevel.D ,TAG ,msg);，其中TAG是字符串 例如<br>
 * AppLog.logWithLevel(LogLevel.D ,TAG ,msg); AppLog.logDebug(TAG ,msg);
 * 
 */
public enum LogLevel {
    /**
     * Values rise with severity, from V=1 to E=5. AppLog compares levels by these values.
     */
    V(1), D(2), I(3), W(4), E(5);

    /**
     * Log level value
     */
    private int value;

    /**
     * Constructor
     * @param value Log level value
     */
    private LogLevel(int value) {
        this.value = value;
    }

    /**
     * @return Log level value
     */
    public int getValue() {
        return this.value;
    }

    /**
     * @return Log level value as String
     */
    public String toString() {
        // Prints the number, so D prints "2".
        return String.valueOf(value);
    }
}
