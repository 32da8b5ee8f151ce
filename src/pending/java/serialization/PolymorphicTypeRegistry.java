/*
 * Declares hooks for registering serializers. Contextual entries bind a class to a fixed
 * serializer or to a provider. Polymorphic entries bind a subclass serializer under a base class.
 * Default providers per base class come in a combined form and in separate deserializer and
 * serializer forms.
 */
package serialization;

import callbacks.AudioAdvertCallback;
import markers.DeprecatedApi;
import reflect.ClassReference;
import serializers.TypeSerializer;

public interface PolymorphicTypeRegistry
{
    <T> void contextual(ClassReference kClass, AudioAdvertCallback provider);
    
    <T> void contextual(ClassReference kClass, TypeSerializer serializer);
    
    <Base, Sub extends Base> void polymorphic(ClassReference baseClass, ClassReference actualClass, TypeSerializer actualSerializer);
    
    /**
     * The combined default registration carries DeprecatedApi, while the two methods below each
     * take a provider for one direction only.
     */
    @DeprecatedApi
    <Base> void polymorphicDefault(ClassReference baseClass, AudioAdvertCallback defaultProvider);
    
    <Base> void polymorphicDefaultDeserializer(ClassReference baseClass, AudioAdvertCallback defaultDeserializerProvider);
    
    <Base> void polymorphicDefaultSerializer(ClassReference baseClass, AudioAdvertCallback defaultSerializerProvider);
}
