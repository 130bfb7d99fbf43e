/*
 * Holds one general key and a value string with two integer attributes, type and level, through
 * plain getters and setters; unset strings are null and the integers are 0.
 */
package com.tortetia.android;

/***
 *通用的key value模型
 */
public class KeyValueItem {
    private String key;
    private int type;
    private int level;
    private String value;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
