// Stand-in for the ad SDK (no ad service is rebuilt here): the personalized-ads prompt of a dislike list.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
