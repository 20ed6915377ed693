package app.collections

val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
  val size = size
  if (size == 0) return EMPTY_ARRAY
  var it = iterator()
  // The size is only a hint, because the collection may change while being iterated. The iterator
  // decides the final length.
  if (!it.hasNext()) return EMPTY_ARRAY
  var result = arrayOfNulls<Any>(size)
  var i = 0
  while (true) {
    result[i++] = it.next()
    if (i >= result.size) {
      if (!it.hasNext()) return result
      // grow by about 1.5x, capped just below Int.MAX_VALUE
      var newSize = (i * 3 + 1) ushr 1
      // newSize <= i only when i * 3 + 1 overflowed. For example, i = 1,000,000 gives 1,500,000.
      if (newSize <= i) {
        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2
      }
      result = result.copyOf(newSize)
    } else {
      // Fewer elements arrived than size reported, so trim the array to exactly i.
      if (!it.hasNext()) return result.copyOf(i)
    }
  }
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
  val size = size
  if (size == 0) {
    // When the caller's array is reused, a null first slot signals an empty result.
    if (array.isNotEmpty()) array[0] = null
    return array
  }
  var it = iterator()
  if (!it.hasNext()) {
    if (array.isNotEmpty()) array[0] = null
    return array
  }
  // a new array keeps the runtime component type of the given one
  var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
  var i = 0
  while (true) {
    result[i++] = it.next()
    if (i >= result.size) {
      if (!it.hasNext()) return result
      // grow by about 1.5x, capped just below Int.MAX_VALUE
      var newSize = (i * 3 + 1) ushr 1
      if (newSize <= i) {
        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2
      }
      result = result.copyOf(newSize)
    } else {
      if (!it.hasNext()) {
        if (result === array) {
          // mark the end of the copied elements in the caller's array
          array[i] = null
          return array
        } else {
          return result.copyOf(i)
        }
      }
    }
  }
}
