/*
 * Checks that FieldDescriptor equality and hashing use the name together with the property map,
 * ignoring the order the entries were added, and that toString lists only the property values.
 */
package app.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class FieldDescriptorTest {
    @Test
    public void descriptorsCompareByNameAndPropertiesAndPrintTheValues() {
        Map<Class<?>, Object> ab = new LinkedHashMap<>();
        ab.put(Integer.class, 1);
        ab.put(String.class, "tag");
        Map<Class<?>, Object> ba = new LinkedHashMap<>();
        ba.put(String.class, "tag");
        ba.put(Integer.class, 1);
        // ab and ba hold the same two entries added in opposite order, yet the descriptors are
        // equal and share a hash code.
        assertEquals(new FieldDescriptor("agent", ab), new FieldDescriptor("agent", ba));
        assertEquals(new FieldDescriptor("agent", ab).hashCode(), new FieldDescriptor("agent", ba).hashCode());
        // of with just a name carries no properties, so it differs from a descriptor with the same
        // name plus properties.
        assertNotEquals(FieldDescriptor.of("agent"), new FieldDescriptor("agent", ab));
        // The values print in ab's insertion order, 1 then tag, and their class keys are left out.
        assertEquals("FieldDescriptor{name=agent, properties=[1, tag]}", new FieldDescriptor("agent", ab).toString());
    }
}
