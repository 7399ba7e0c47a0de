/*
 * Holds a field name and a map of properties keyed by class. Two descriptors are equal when both
 * the name and the map contents match. The factory gives an empty map, and toString prints only
 * the map's values, not its keys.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Describes the metadata associated with a particular field.
 */
public final class FieldDescriptor {

  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    // The map reference is stored as passed, not copied, so later changes made through the
    // caller's map show up in equals, hashCode and toString.
    this.properties = properties;
  }

  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) o;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }

}
