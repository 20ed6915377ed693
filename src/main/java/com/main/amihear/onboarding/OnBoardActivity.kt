/*
 * Runs a swipeable onboarding pager and hands off to MainActivity when the user closes or finishes
 * it, or at once when the stored first-open flag is false. onCreate attaches an OnboardingAdapter
 * and FeaturePageTransformer to the ViewPager, then sets three ClickListener instances whose
 * action codes pick close, advance or done. The adapter's page-selected callback swaps the dot
 * image and the Next and Done buttons. Every view lookup goes through getCachedView, and any demo
 * audio still playing is stopped before leaving or paging.
 */
package com.main.amihear.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.viewids.ViewIds
import app.onboarding.FeaturePageTransformer
import app.onboarding.OnboardingAdapter
import app.rating.DemoPlayer
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.ui.activities.MainActivity

class OnBoardActivity : AppCompatActivity() {

    /**
     * Map from view id to the view found for it, created lazily; ClickListener also reads it
     * through getCachedView on its target activity.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once by id and caches it for later calls
    private fun getCachedView(resId: Int): View? {
        // Created on the first lookup, so an activity that never looks up a view allocates no map.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        
        var v = viewCache!![resId]
        // A null entry means either an id not seen yet or one findViewById could not resolve, so
        // misses are looked up again on every call rather than being cached.
        if (v == null) {
            v = findViewById<View>(resId)
            viewCache!![resId] = v
        }
        
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout draw behind the status bar while keeping insets stable as the system
        // bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_on_board)
        val adapter = OnboardingAdapter(this)
        (getCachedView(ViewIds.onboarding_view_pager) as ViewPager).adapter = adapter
        (getCachedView(ViewIds.onboarding_view_pager) as ViewPager).setPageTransformer(false, FeaturePageTransformer())

        val sharedPreferences = (application as MainApp).preferences
        // Defaults to true, so a missing preference counts as a first open and the onboarding is
        // shown.
        val firstTimeOpenApp = sharedPreferences.getBoolean(getString(R.string.firstTimeOpenApp), true)

        // finish does not end onCreate, so the listeners below are still attached to this activity
        // after MainActivity is started.
        if (firstTimeOpenApp.not()) {
            startActivity(Intent(this@OnBoardActivity, MainActivity::class.java))
            finish()
        }

        (getCachedView(ViewIds.imvClose) as ImageView).setOnClickListener(ClickListener(0, this@OnBoardActivity))
        (getCachedView(ViewIds.btnNext) as Button).setOnClickListener(ClickListener(1, this@OnBoardActivity))
        (getCachedView(ViewIds.btnDone) as Button).setOnClickListener(ClickListener(2, this@OnBoardActivity))

        // Dots and button visibility change only through this callback. Positions 0 to 6 show Next
        // and hide Done, position 7 shows Done and hides Next, and any other position leaves the
        // views as they were.
        adapter.listener = object : OnboardingAdapter.PageSelectedListener {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_1)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    1 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_2)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    2 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_3)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    3 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_4)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    4 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_5)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    5 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_6)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    6 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_7)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.VISIBLE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.GONE
                    }
                    // Swiping from page 6 to page 7 switches to dot_8, hides Next and reveals
                    // Done, whose listener opens MainActivity.
                    7 -> {
                        (getCachedView(ViewIds.imvDots) as ImageView).setImageResource(R.drawable.dot_8)
                        (getCachedView(ViewIds.btnNext) as Button).visibility = View.GONE
                        (getCachedView(ViewIds.btnDone) as Button).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // action 0: close, 1: next page, 2: done
    class ClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
        /**
         * Each action first stops and resets DemoPlayer.player if it is playing, so the demo audio
         * does not carry on into the next page or screen.
         */
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // A null player makes the !! throw; the exception is caught and ignored, so
                    // the action still goes ahead.
                    try {
                        if (DemoPlayer.player!!.isPlaying) {
                            DemoPlayer.player!!.stop()
                            DemoPlayer.player!!.reset()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    openMainActivity(target as OnBoardActivity)
                }
                1 -> {
                    try {
                        if (DemoPlayer.player!!.isPlaying) {
                            DemoPlayer.player!!.stop()
                            DemoPlayer.player!!.reset()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    // target must be an OnBoardActivity or the cast throws. Both lookups return
                    // the same cached pager, so from page 3 this requests page 4 with a smooth
                    // scroll.
                    val pager = (target as OnBoardActivity).getCachedView(ViewIds.onboarding_view_pager) as ViewPager?
                    val pager2 = target.getCachedView(ViewIds.onboarding_view_pager) as ViewPager?
                    pager!!.setCurrentItem(pager2!!.currentItem + 1, true)
                }
                2 -> {
                    try {
                        if (DemoPlayer.player!!.isPlaying) {
                            DemoPlayer.player!!.stop()
                            DemoPlayer.player!!.reset()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    openMainActivity(target as OnBoardActivity)
                }
            }
        }
    }

    companion object {
        /**
         * Starts MainActivity and finishes the onboarding activity, which is what the close and
         * done actions both do.
         */
        fun openMainActivity(activity: OnBoardActivity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
