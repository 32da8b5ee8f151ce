// The Open Measurement service script OmidJsLoader hands a native ad session. It holds no code,
// so the session runs no measurement script.
