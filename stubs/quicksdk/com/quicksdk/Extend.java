package com.quicksdk;

/** QuickSDK stand-in: not the vendor's SDK. */
public class Extend {

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The stand-in's fixed channel number. */
    public int getChannelType() {
        return 1;
    }
}
