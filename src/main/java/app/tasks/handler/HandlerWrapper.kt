/*
 * Carries a Handler with an optional name and an immediate-invocation flag, as a HandlerHolder.
 */
package app.tasks.handler

import android.os.Handler

/** What MainHandlerFactory keeps of the main thread's handler. */
abstract class HandlerHolder

class HandlerWrapper(val handler: Handler, val name: String?, val invokeImmediately: Boolean) : HandlerHolder()
