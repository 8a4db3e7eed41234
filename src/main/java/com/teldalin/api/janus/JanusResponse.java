/*
 * Reply envelope with a numeric code (default 0) and an optional error.
 */
package com.teldalin.api.janus;

import java.util.List;

public class JanusResponse {
    public class JanusError {
        public int code;
        public List<String> params;
    }

    public JanusError error = null;
    public int code = 0;
}
