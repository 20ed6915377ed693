// Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener (bubblenavigation library, not served).
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
