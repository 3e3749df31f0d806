package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class DislikeInfo {

    /** The stand-in's ads give no dislike reasons. */
    public List<String> getFilterWords() {
        return new ArrayList<>();
    }
}
