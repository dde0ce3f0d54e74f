package com.elleria.mbtm.m4399.utils;

/**
 * These are compile-time constants, so their values are inlined into every class that uses them.
 */
public class ConstansPayArgsProvider {

    // The game's key and name at 4399.
    public static final String m4399GameKey = "100000";
    public static final String m4399GameName = "Elleria";
}
