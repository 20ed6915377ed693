/*
 * Supplies the onboarding ViewPager with one inflated page per entry in a fixed list of eight
 * features, filling in the title, description, picture, demo button and premium badge. Each page
 * is tagged with its position, which FeaturePageTransformer casts back to Int. When the pager sets
 * its primary page, the adapter notifies the optional listener and stops any demo audio still
 * playing through DemoPlayer.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import app.viewids.ViewIds
import app.rating.DemoPlayer
import com.main.amihear.R
import me.grantland.widget.AutofitTextView

class OnboardingAdapter(_context: Context) : PagerAdapter() {

    /**
     * Used when the adapter is built to resolve item strings, and later to inflate pages and play
     * demos.
     */
    private val context: Context = _context

    /**
     * Optional, so that when it is null page changes only stop demo playback.
     */
    var listener: PageSelectedListener? = null

    /**
     * ViewPager can call setPrimaryItem more than once for the same page, so implementations may
     * receive the same position repeatedly.
     */
    interface PageSelectedListener {
        fun onPageSelected(position: Int)
    }

    // if demoRes is null, then the demo button will be hidden
    class OnboardingItem(val title: String, val description: String, @DrawableRes val imageRes: Int,
                         @StringRes val demoRes: Int?, val premium: Boolean)

    /**
     * Must match the item list, or instantiateItem will index past its end.
     */
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Initialized after context because it calls context.getString, so moving it above context
     * would run on a null field. Titles are resolved once here, so later locale changes are not
     * reflected. The demoRes string serves both as the demo name and as the event name.
     */
    private val items = arrayListOf(

       OnboardingItem(
           context.getString(R.string.ChooseMic),
           context.getString(R.string.intro_choose_mic),
           R.drawable.mic_selection_intro,
           null,
           true
       ),

       OnboardingItem(
           context.getString(R.string.VolumeLimiter),
           context.getString(R.string.intro_volume_limiter),
           R.drawable.volume_limiter_intro,
           R.string.VolumeLimiter,
           true
       ),

       OnboardingItem(
           context.getString(R.string.AutoComfort),
           context.getString(R.string.AutoComfortFeatureDesc),
           R.drawable.autocomfort,
           R.string.AutoComfort,
           true
       ),

       OnboardingItem(
           context.getString(R.string.SlowPlay),
           context.getString(R.string.intro_slowplay),
           R.drawable.amiplay,
           R.string.SlowPlay,
           true
       ),

       OnboardingItem(
           context.getString(R.string.RecordWhileTalk),
           context.getString(R.string.intro_recording),
           R.drawable.recording_intro,
           null,
           true
       ),

       OnboardingItem(
           context.getString(R.string.EQ16),
           context.getString(R.string.intro_eq16),
           R.drawable.equalizer_16bands_intro,
           null,
           true
       ),

       OnboardingItem(
           context.getString(R.string.Wind),
           context.getString(R.string.WindFeatureDesc),
           R.drawable.wind,
           R.string.Wind,
           true
       ),

       OnboardingItem(
           context.getString(R.string.BalanceSound),
           context.getString(R.string.intro_balance_control),
           R.drawable.left_right_balance_intro,
           null,
           false
       )
    )

    /**
     * Inflating with attachToRoot false and then calling addView puts the page in the container
     * exactly once. The returned view is its own key, which isViewFromObject checks by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val pageView = layoutInflater.inflate(R.layout.item_onboarding, container, false)
        // FeaturePageTransformer casts this tag to Int, so it must stay an Int.
        pageView.tag = position
        container.addView(pageView)

        // now set the item
        val item = items[position]
        val featureTitleTV = pageView.findViewById<TextView>(ViewIds.featureTitle)
        featureTitleTV.text = item.title

        val featureDescriptionTV = pageView.findViewById<AutofitTextView>(ViewIds.featureDescription)
        featureDescriptionTV.text = item.description

        pageView.findViewById<ImageView>(ViewIds.featurePicture).setImageResource(item.imageRes)

        // INVISIBLE keeps the button's space, so the layout stays in the same place across pages.
        // The premium badge below uses GONE and collapses instead.
        if (item.demoRes == null) {
            pageView.findViewById<TextView>(ViewIds.featureDemoBtn).visibility = View.INVISIBLE
        }
        else {
            pageView.findViewById<TextView>(ViewIds.featureDemoBtn).setOnClickListener {
                // The same string resource names the demo to play and, with whitespace removed,
                // the event name.
                DemoPlayer.INSTANCE.playDemo(context, context.getString(item.demoRes))

                // Whitespace is dropped before "Demo" is added, so a label "Wind filter" gives
                // "WindfilterDemo".
                val eventName = context.getString(item.demoRes).filter { !it.isWhitespace() } + "Demo"
                val bundle = Bundle()
                bundle.putString("item_id", eventName)
            }
        }

        // In the current list every item except BalanceSound shows the badge.
        if (item.premium) {
            pageView.findViewById<TextView>(ViewIds.featurePremium).visibility = View.VISIBLE
        }
        else {
            pageView.findViewById<TextView>(ViewIds.featurePremium).visibility = View.GONE
        }

        return pageView
    }

    /**
     * This cast requires the root of item_onboarding to be a RelativeLayout, and throws
     * ClassCastException otherwise.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as RelativeLayout)
    }

    /**
     * Works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (view === obj)
    }

    /**
     * Stopping playback here keeps a demo started on one page from playing on after the user
     * swipes away.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        listener?.onPageSelected(position)

        try {
            // player can be null before any demo has played. It is stopped and reset only while
            // playing, and any exception from this is caught and dropped.
            DemoPlayer.player?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                    player.reset()
                }
            }
        }
        catch (e: Exception) {
            e.message
        }
    }
}
