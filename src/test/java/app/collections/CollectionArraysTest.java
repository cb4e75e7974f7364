/*
 * Pins down the two array conversions of CollectionArrays: order kept, an empty list giving an
 * empty array, and the toArray(T[]) rule of filling a big enough array or allocating one of the
 * same runtime type.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.List;
import org.junit.Test;

public class CollectionArraysTest {
    @Test
    public void toObjectArrayCopiesInOrder() {
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionArrays.toObjectArray(List.of("a", "b", "c")));
        assertEquals(0, CollectionArrays.toObjectArray(List.of()).length);
    }

    @Test
    public void toTypedArrayFillsTheCallersArrayOrAllocatesALargerOne() {
        String[] roomy = {"x", "x", "x", "x"};
        assertSame(roomy, CollectionArrays.toTypedArray(List.of("a", "b"), roomy));
        // Two elements in four slots: slot 2 gets null to mark the end and slot 3 keeps its x.
        assertArrayEquals("filled in place and null-terminated", new String[]{"a", "b", null, "x"}, roomy);

        String[] small = {"x"};
        Object[] grown = CollectionArrays.toTypedArray(List.of("a", "b", "c"), small);
        assertNotSame(small, grown);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, grown);
        assertArrayEquals("the small array is left alone", new String[]{"x"}, small);
    }
}
