// Stand-in for the auto image slider library, written from its callers.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Only WORM; the library has more.
 */
public enum IndicatorAnimationType {
    WORM
}
