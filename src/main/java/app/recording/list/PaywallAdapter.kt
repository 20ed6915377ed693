/*
 * Feeds a ViewPager with a fixed set of feature pages, each showing a title, description, picture,
 * optional demo button and premium label. instantiateItem inflates each page on demand and
 * destroyItem removes it. The inflated view doubles as the page key. Demo audio goes through the
 * shared DemoPlayer, and setPrimaryItem stops any playing demo whenever the pager reports its
 * primary page.
 */
package app.recording.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.rating.DemoPlayer
import app.viewids.ViewIds
import com.main.amihear.R
import me.grantland.widget.AutofitTextView

class PaywallAdapter constructor(val context: Context) : PagerAdapter() {

    /**
     * Built once in init; list order is page order.
     */
    private val features: ArrayList<FeatureItem>
    init {
        // Each entry is title, description, picture, demo string resource and premium flag. A null
        // demo resource hides that page's demo button, and every entry is flagged premium.
        val featuresItems = arrayOf(
            FeatureItem(context.getString(R.string.NoiseReduction), context.getString(R.string.intro_noise_reduction), R.drawable.noise_suppression, R.string.NoiseReduction, true),
            FeatureItem(context.getString(R.string.VolumeLimiter), context.getString(R.string.intro_volume_limiter), R.drawable.volume_limiter_intro, R.string.VolumeLimiter, true),
            FeatureItem(context.getString(R.string.AutoComfort), context.getString(R.string.AutoComfortFeatureDesc), R.drawable.autocomfort, R.string.AutoComfort, true),
            FeatureItem(context.getString(R.string.ChooseMic), context.getString(R.string.intro_choose_mic), R.drawable.mic_selection_intro, null, true),
            FeatureItem(context.getString(R.string.RecordWhileTalk), context.getString(R.string.intro_recording), R.drawable.recording_intro, null, true),
            FeatureItem(context.getString(R.string.SlowPlay), context.getString(R.string.intro_slowplay), R.drawable.amiplay, R.string.SlowPlay, true),
            FeatureItem(context.getString(R.string.EQ16), context.getString(R.string.intro_eq16), R.drawable.equalizer_16bands_intro, null, true),
            FeatureItem(context.getString(R.string.Wind), context.getString(R.string.WindFeatureDesc), R.drawable.wind, R.string.Wind, true))

        features = arrayListOf(*featuresItems)
    }

    override fun getCount(): Int {
        return features.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.item_paywall, container, false)

        // The page view is added to the container here and returned as the page object. The
        // identity check in isViewFromObject depends on this.
        layout.tag = position
        container.addView(layout)

        val feature = features[position]

        val featureTitle: TextView = layout.findViewById(ViewIds.featureTitle)
        featureTitle.text = feature.title

        val featureDescription: AutofitTextView = layout.findViewById(ViewIds.featureDescription)
        featureDescription.text = feature.description

        val picture: ImageView = layout.findViewById(ViewIds.featurePicture)
        picture.setImageResource(feature.iconRes)

        // INVISIBLE rather than GONE keeps the button's space, so pages with and without a demo
        // share one layout.
        if (feature.demoRes == null) {
            val demoBtn: TextView = layout.findViewById(ViewIds.featureDemoBtn)
            demoBtn.visibility = View.INVISIBLE
        }
        else {
            val demoBtn: TextView = layout.findViewById(ViewIds.featureDemoBtn)
            demoBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The demo resource id is resolved to its string here and passed to the shared
                    // player together with the context.
                    DemoPlayer.INSTANCE.playDemo(context, context.getString(feature.demoRes))
                }
            })
        }

        // The premium label is shown or removed (GONE) according to the item's flag.
        if (feature.isPremium) {
            val featurePremium: TextView = layout.findViewById(ViewIds.featurePremium)
            featurePremium.visibility = View.VISIBLE
        } else {
            val featurePremium: TextView = layout.findViewById(ViewIds.featurePremium)
            featurePremium.visibility = View.GONE
        }

        return layout
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the view returned by instantiateItem, so the item_paywall root must be a
        // RelativeLayout or this cast throws.
        container.removeView(obj as RelativeLayout)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison works because instantiateItem returns the same view it adds to the
        // container.
        return view === obj
    }

    /**
     * The pager calls this as the primary page is set, including repeatedly for the same page.
     * Playback is stopped and reset only if a demo is playing.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            // When no player exists yet, the !! throws and the catch below ends the call with
            // nothing changed.
            val mediaPlayer = DemoPlayer.player!!
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.reset()
            }
        }
        catch (e: Exception) {
            e.message
        }
    }

    /**
     * Inner class, so each item also holds a reference to its adapter; demoRes is a string
     * resource id or null.
     */
    inner class FeatureItem (
        val title: String,
        val description: String,
        val iconRes: Int,
        val demoRes: Int?,
        val isPremium: Boolean)
}
