package com.norrilor.serendipity.internal.servicelayer.enums;

/** Why starting the framework failed, at the registration, authentication or TCF step. */
public enum FrameworkInitialisationError {
    REGISTER_FAIL,
    TEAPOT,
    AUTHENTICATION_FAIL,
    TCF_FAIL
}
