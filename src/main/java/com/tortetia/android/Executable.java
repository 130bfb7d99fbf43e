/*
 * One no-argument action, which FileScanner runs at start and on each mount.
 */
package com.tortetia.android;

/**
 * 可执行对象
 */
public interface Executable {

    void execute();
}
