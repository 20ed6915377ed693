/*
 * Keeps the bubble navigation tabs in step with the ViewPager2: on each page selection it logs an
 * analytics event naming the page and marks the matching tab as active.
 */
package app.equalizer

import androidx.viewpager2.widget.ViewPager2
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.viewids.ViewIds
import com.main.amihear.ui.activities.MainActivity

class TabPageChangeListener(val fragment: HomeFragment): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val subscriberFlag = if(fragment.subscriber)1L else 0L
        var id = "VolumeFragmentBtnPressed"
        // Pages 0, 1 and 2 map to the volume, clarity and hearing-profile events; any other
        // position keeps the volume default.
        when(position)
        {
            0 -> id = "VolumeFragmentBtnPressed"
            1 -> id = "ClarityFragmentBtnPressed"
            2 -> id = "HearingProfileFragmentBtnPressed"
        }

        // Log analytics event
        val activity = fragment.activity as MainActivity
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, id)
            param("Subscriber", subscriberFlag)
        }

        // The tab index used is the page position itself.
        fragment.requireView().findViewById<BubbleNavigationConstraintView>(ViewIds.homeTabs).setCurrentActiveItem(position)
    }
}
