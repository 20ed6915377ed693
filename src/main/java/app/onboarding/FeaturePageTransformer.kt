/*
 * Gives onboarding pages a parallax fade while swiping: on any page partly on screen, the title
 * drifts vertically and the card image slides sideways, and both fade as the page leaves the
 * center.
 */
package app.onboarding

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.main.amihear.R

class FeaturePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val tag = page.tag as Int
        val pageWidth = page.width
        val pageWidthTimesPosition = pageWidth * position
        val absPosition = Math.abs(position)

        // Pages at position -1 or beyond, or 1 or beyond, are off screen and keep whatever offsets
        // they last had.
        if (position <= -1.0f || position >= 1.0f) { }
        else {
            val onboardingItemTitle = page.findViewById<View>(R.id.featureTitle)
            // On a 400 px page at position 0.5, the title moves up 100 px at alpha 0.5, and the
            // card moves left 300 px.
            onboardingItemTitle.translationY = -pageWidthTimesPosition/2f
            onboardingItemTitle.alpha = 1 - absPosition

            val onboardingItemImage = page.findViewById<View>(R.id.cardOne)
            if (onboardingItemImage != null) {
                onboardingItemImage.alpha = 1 - absPosition
                onboardingItemImage.translationX = -pageWidthTimesPosition*1.5f
            }
        }
    }
}
