package com.bytedance.sdk.openadsdk;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;
}
