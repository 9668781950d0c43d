/*
 * Builds an Android accessibility TouchDelegateInfo from a caller-supplied map through one static
 * method, keeping no state of its own.
 */
package app.model;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegateFactory {
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map delegateMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(delegateMap) ;
    }
}
