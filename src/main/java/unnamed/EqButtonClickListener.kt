/*
 * Handles clicks on the two equalizer mode buttons. It casts host to EqualizerFragment and calls
 * switchMode with the same index as actionId, so the listener's id decides which mode is shown.
 */
package unnamed

import android.os.Bundle
import android.view.View
import app.equalizer.EqualizerFragment
import com.main.amihear.ui.activities.MainActivity

// Click listener for the basic (0) and advanced (1) equalizer mode buttons.
class EqButtonClickListener(@JvmField val actionId: Int, @JvmField val host: Any) : View.OnClickListener {
  override fun onClick(view: View) {
    // host must be an EqualizerFragment, or every click throws ClassCastException.
    val fragment = host as EqualizerFragment
    when (actionId) {
      0 -> {
        // Subscription state is stored as 1L or 0L under the Subscriber key.
        val subscriber = if (fragment.subscribed) 1L else 0L
        fragment.activity as MainActivity
        val bundle = Bundle()
        bundle.putString("item_id", "EQBasicBtn")
        bundle.putLong("Subscriber", subscriber)
        fragment.switchMode(0)
        return
      }
      1 -> {
        val subscriber = if (fragment.subscribed) 1L else 0L
        fragment.activity as MainActivity
        val bundle = Bundle()
        bundle.putString("item_id", "EQAdvancedBtn")
        bundle.putLong("Subscriber", subscriber)
        fragment.switchMode(1)
        return
      }
    }
    // Any actionId other than 0 or 1 reaches this throw, so only those two ids may be passed.
    throw NullPointerException()
  }
}
