/*
 * Single-method contract that maps a response to a new BaseHttpRequest and may throw IOException.
 */
package com.ixrarel.netcore.http;

import java.io.IOException;

public interface Authenticator {

   BaseHttpRequest auth(BaseHttpResponse response) throws IOException;
}
