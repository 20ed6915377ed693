/*
 * Checks that a TaskQueue with no queue assigned runs nothing, then runs tasks added to a
 * RingQueue in first-in, first-out order until runNextTask returns false.
 */
package app.tasks

import app.tasks.queue.RingQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class TaskQueueTest {
    @Test
    fun runsQueuedTasksInOrder() {
        val tasks = object : TaskQueue() {}
        assertFalse(tasks.runNextTask())

        val ran = mutableListOf<Int>()
        tasks.queue = RingQueue()
        // Each task captures its own n, so the three tasks record 1, 2 and 3 in the order they
        // were added.
        for (n in 1..3) {
            tasks.queue!!.addLast(object : Task<Unit> {
                override fun run() {
                    ran.add(n)
                }
            })
        }
        // The loop body is empty because runNextTask does the work; the loop ends once the queue
        // has nothing left to run.
        while (tasks.runNextTask()) {
        }
        assertEquals(listOf(1, 2, 3), ran)
    }
}
