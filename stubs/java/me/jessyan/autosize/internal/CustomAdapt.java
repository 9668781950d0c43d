// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): what a screen adapts to, the width
// or the height, and how many dp that side has.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
