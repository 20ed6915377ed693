/*
 * Keeps a clock, a running flag and a nullable task queue, and runs queued tasks one at a time on
 * the caller's thread.
 */
package app.tasks

import app.tasks.queue.RingQueue

abstract class TaskQueue : TaskBase() {
  @JvmField
  var currentTime: Long = 0
  @JvmField
  var running = false
  @JvmField
  var queue: RingQueue<Task<*>>? = null

  /**
   * Gives 1 shl 32 (4294967296) when signed64 is true, otherwise 1.
   */
  fun stepFor(signed64: Boolean): Long {
    return if (signed64) 1L shl 32 else 1L
  }

  fun runNextTask(): Boolean {
    // A null queue and an empty queue both lead to false.
    var task = queue?.removeFirstOrNull()
    if (task != null) {
      task.run()
      return true
    }
    return false
  }
}
