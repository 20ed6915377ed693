/*
 * Builds Handlers bound to a Looper, preferring asynchronous ones, and makes one for the main
 * looper when the object is first loaded. Reflection reaches the async factory or constructor, and
 * any failure while building the main one leaves mainHandlerHolder null instead of failing class
 * loading.
 */
package app.tasks.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object MainHandlerFactory {

  private val mainHandlerHolder: HandlerHolder? =
    (run {
      runCatching {
        HandlerWrapper(
          createHandler(
            Looper.getMainLooper(), true),
          null, false)
      }
    }).getOrNull()

  @JvmStatic
  fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
      if (Build.VERSION.SDK_INT >= 28) {
        // createAsync is static, so the receiver passed to invoke is null.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
          .invoke(null, looper) as Handler
      } else {
        try {
          Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java,
                                                     Boolean::class.javaPrimitiveType)
            .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
          // Only a missing three-argument constructor falls back to an ordinary synchronous
          // Handler; other reflection errors reach the caller.
          Handler(looper)
        }
      }
    } else {
      Handler(looper)
    }
  }
}
