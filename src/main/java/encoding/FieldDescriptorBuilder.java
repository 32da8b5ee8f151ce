/*
 * Accumulates annotations for one field name and produces FieldDescriptor snapshots.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptorBuilder
{
    public final String name;
    public HashMap properties = null;

    public FieldDescriptorBuilder(String name)
    {
        this.name = name;
    }

    public final FieldDescriptor build()
    {
        Map map;
        // build copies the map into an unmodifiable one, so later withProperty calls never change
        // descriptors already built.
        if(this.properties == null)
            map = Collections.emptyMap();
        else
            map = Collections.unmodifiableMap(new HashMap(this.properties));
        return new FieldDescriptor(name, map);
    }

    public final <T extends Annotation> FieldDescriptorBuilder withProperty(T property)
    {
        if(this.properties == null)
            properties = new HashMap();
        // A second annotation of the same type replaces the first.
        properties.put(property.annotationType(), property);
        return this;
    }
}
