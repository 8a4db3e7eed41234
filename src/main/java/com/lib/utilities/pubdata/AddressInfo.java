/*
 * Holds one shared constant, the host name "localhost".
 */
package com.lib.utilities.pubdata;

/**
 * @项目名称：lib-utilities
 * @功能概述：IP站点地址
 */

public class AddressInfo
{
    public final static String    LOCALHOST = "localhost";
}
