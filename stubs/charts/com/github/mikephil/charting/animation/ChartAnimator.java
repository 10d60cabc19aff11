// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.animation;

/** Passed to renderers; the stand-in does not animate, charts show their final state at once. */
public class ChartAnimator {
}
