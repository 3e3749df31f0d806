package com.lailiang.sdk.core.bean;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class LLADSize {
    public final int width;
    public final int height;

    public LLADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
