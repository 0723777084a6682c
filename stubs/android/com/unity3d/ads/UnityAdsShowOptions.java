/* Stand-in for the Unity Ads SDK (not rebuilt): the options of a show, none used here. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
