/*
 * Only the pay command is here; the SDK's ConstantsAPI also lists its other command types.
 */
package com.tencent.mm.sdk.constants;

/** Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): the command types. */
public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
