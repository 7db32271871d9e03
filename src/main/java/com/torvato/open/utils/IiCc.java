/*
 * ee returns its argument unchanged and performs no transformation.
 */
package com.torvato.open.utils;

/**
 * 字符串隐藏工具：原样返回给定的字符串，不做解码。
 */
public class IiCc {

    public static String ee(String value) {
        return value;
    }
}
