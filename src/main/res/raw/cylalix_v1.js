// Placeholder for the Open Measurement service script a native ad session loads. The SDK's
// script is not served; the stand-in SDK (stubs/java/com/iab/omid) runs no script.
