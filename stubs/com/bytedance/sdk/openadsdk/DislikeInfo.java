// Stand-in for the ad SDK (no ad service is rebuilt here): the reasons a user may give for hiding an ad.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;

    DislikeInfo(FilterWord... filterWords) {
        this.filterWords = Arrays.asList(filterWords);
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** The placeholder ad has no personalization prompt. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
