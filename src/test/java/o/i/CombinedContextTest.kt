/*
 * Builds a three-element CombinedContext by nesting and checks its size, lookup by key, printed
 * order and what minusKey returns.
 */
package o.i

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private class Named(key: CoroutineContext.Key<Named>, val name: String) : AbstractCoroutineContextElement(key) {
        override fun toString() = name
    }

    private object A : CoroutineContext.Key<Named>
    private object B : CoroutineContext.Key<Named>
    private object C : CoroutineContext.Key<Named>
    private object Absent : CoroutineContext.Key<Named>

    @Test
    fun combinesAndRemovesElements() {
        val a = Named(A, "a")
        val b = Named(B, "b")
        val c = Named(C, "c")
        val abc = CombinedContext(CombinedContext(a, b), c)

        assertEquals(3, abc.size())
        assertSame(b, abc[B])
        assertNull(abc[Absent])
        assertEquals("[a, b, c]", abc.toString())
        /**
         * Removing the middle element gives an equal two-element context. Removing one of two
         * leaves the other element itself, and an absent key returns the very same object.
         */
        assertEquals(CombinedContext(a, c), abc.minusKey(B))
        assertSame(c, CombinedContext(a, c).minusKey(A))
        assertSame(abc, abc.minusKey(Absent))
    }
}
