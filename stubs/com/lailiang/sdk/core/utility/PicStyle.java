package com.lailiang.sdk.core.utility;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public enum PicStyle {
    bottom
}
