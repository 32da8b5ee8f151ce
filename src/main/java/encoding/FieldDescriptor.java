/*
 * Pairs a field name with annotations keyed by their annotation type. of() gives an empty map, and
 * FieldDescriptorBuilder assembles descriptors that carry annotations. Equality and hashing both
 * use the name and the whole map.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties)
    {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptorBuilder builder(String name)
    {
        return new FieldDescriptorBuilder(name);
    }

    public static FieldDescriptor of(String name)
    {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof FieldDescriptor))
        {
            return false;
        } else
        {
            FieldDescriptor other = (FieldDescriptor)obj;
            return name.equals(other.name) && properties.equals(other.properties);
        }
    }

    public final String getName()
    {
        return this.name;
    }

    /**
     * Looks up the annotation by its type and casts it; for maps built by this package it returns
     * null when that type was never added.
     */
    public final <T extends Annotation> T getProperty(Class<T> class1)
    {
        return (T)properties.get(class1);
    }

    public final int hashCode()
    {
        // Example: name "a" with no properties gives 97 * 31 + 0 = 3007, because an empty map
        // hashes to 0.
        int result = name.hashCode();
        result *= 31;
        result += properties.hashCode();
        return result;
    }

    public final String toString()
    {
        return (new StringBuilder("FieldDescriptor{name=")).append(name).append(", properties=").append(properties.values()).append("}").toString();
    }
}
