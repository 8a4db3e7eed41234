// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging), which no registry serves here:
// how much of each call is logged. BASIC logs the request line and the response code and time.
package com.ihsanbal.logging;

public enum Level {
    BASIC
}
