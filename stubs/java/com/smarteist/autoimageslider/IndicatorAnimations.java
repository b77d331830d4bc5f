// Stand-in for autoimageslider (not served here): the indicator animation the app picks.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    SWAP
}
