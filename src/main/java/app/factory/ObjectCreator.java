package app.factory;

import java.lang.reflect.Constructor;

public interface ObjectCreator {
    /**
     * Returns null only when the class is absent; any other reflective failure becomes an
     * IllegalStateException, and a wrong result type fails the cast with ClassCastException.
     */
    static <U extends ObjectCreator> U create(Class<U> expectedType, String fqcn,
                                              Object... ctorArgs) {
        try {
            // Find the desired class
            Class<?> objectClass = Class.forName(fqcn);

            // Find the desired constructor based on the runtime types of the arguments
            Class<?>[] paramClasses = new Class<?>[ctorArgs.length];
            // Constructors are matched by exact runtime classes, so a null argument throws
            // NullPointerException here and primitive parameters never match boxed arguments.
            for (int i = 0; i < ctorArgs.length; i++)
                paramClasses[i] = ctorArgs[i].getClass();

            Constructor<?> constructor = objectClass.getConstructor(paramClasses);
            Object instance = constructor.newInstance(ctorArgs);
            return expectedType.cast(instance);
        } catch (ClassNotFoundException e) {
            // The class is not present, so nothing is created
            return null;
        } catch (ReflectiveOperationException e) {
            // The class exists but could not be instantiated as expected
            throw new IllegalStateException("Mismatch with artifact", e);
        }
    }
}
