// Stand-in for the ad SDK's CSJAdError (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

/**
 * This error carries no code or message, unlike the SDK's, which reports both through getCode and
 * getMsg.
 */
public class CSJAdError {
}
