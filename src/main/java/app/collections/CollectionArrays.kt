/*
 * Copies a collection's elements into an array by walking its iterator, treating the reported size
 * only as a starting capacity. If the collection yields more elements than it reported, the array
 * grows by about half. If it yields fewer, the result is trimmed to the number actually read.
 * toObjectArray always returns a fresh Object array, or the shared empty array. toTypedArray
 * reuses the caller's array when it is large enough and otherwise allocates one with the same
 * component type.
 */
package app.collections

import java.util.Arrays

object CollectionArrays {
    private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // Every empty result is this same shared instance, not a new array.
            return EMPTY_ARRAY
        }
        val iterator = collection.iterator()
        // The size check alone is not enough, since a collection can report elements and then
        // yield none.
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }
        var array = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            // count is the number of elements stored once this step finishes, so count >=
            // array.size means the array is now full.
            val count = i + 1
            array[i] = iterator.next()
            if (count >= array.size) {
                if (!iterator.hasNext()) {
                    return array
                }
                // Grow by about half, capped just below Int.MAX_VALUE
                var newSize = (count * 3 + 1) ushr 1
                // If the formula fails to exceed count, the size jumps to the cap; at the cap
                // itself no further growth is possible.
                if (newSize <= count) {
                    if (count >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                array = Arrays.copyOf(array, newSize)
            } else if (!iterator.hasNext()) {
                // Fewer elements than slots: for example, 3 read into 5 slots returns a 3-element
                // copy.
                return Arrays.copyOf(array, count)
            }
            i = count
        }
    }

    @JvmStatic
    fun toTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        // A null target array is rejected up front, before the collection is examined.
        if (array == null) {
            throw NullPointerException()
        }

        // Make sure we can handle empty collection case.
        val size = collection.size
        if (size == 0) {
            // An empty collection writes a null into slot 0 of the caller's array, when it has
            // one, and returns that same array.
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        @Suppress("UNCHECKED_CAST")
        var result: Array<Any?> = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            val count = i + 1
            result[i] = iterator.next()
            if (count >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // Grow by about half, capped just below Int.MAX_VALUE
                var newSize = (count * 3 + 1) ushr 1
                if (newSize <= count) {
                    if (count >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                // After this copy, result is no longer the caller's array, so the trimmed-copy
                // branch below applies.
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // Slot count exists here because count < result.size in this branch.
                if (result === array) {
                    // Null-terminate when the caller's array was filled in place
                    array[count] = null
                    return array
                }
                return Arrays.copyOf(result, count)
            }
            i = count
        }
    }
}
