package app.rating

import android.content.Context
import com.main.amihear.services.AudioEffectService

/** State checks that the equalizer screen makes. */
object ApiTools {
    /** The hearing-aid effect is on: AudioEffectService has started the audio engine. */
    @JvmStatic
    fun isAudioEffectEnabled(context: Context): Boolean = AudioEffectService.running
}
