/*
 * Declares a runtime-retained annotation whose Companion constant exposes the CastSegmentFormats
 * singleton.
 */
package com.renvolia.framework.cast.v3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CastAnnotation {
    CastSegmentFormats Companion = CastSegmentFormats.INSTANCE;
}
