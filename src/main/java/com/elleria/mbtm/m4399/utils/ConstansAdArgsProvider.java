package com.elleria.mbtm.m4399.utils;

/**
 * isShowAD is volatile so a write from another thread is seen by every reader without locking.
 */
public class ConstansAdArgsProvider {

    // Written by MyApplication once GGSdk answers; no ads until then.
    public static volatile boolean isShowAD = false;

    // Fixed interstitial slot ids, used when GGSdk gives none.
    public static final String TTAD_INTERSTIAL_ID_ONE = "945000001";
    public static final String TTAD_INTERSTIAL_ID_TWO = "945000002";
    public static final String TTAD_INTERSTIAL_ID_THREE = "945000003";
    public static final String TTAD_INTERSTIAL_ID_FOUR = "945000004";
    public static final String TTAD_INTERSTIAL_ID_FIVE = "945000005";
}
