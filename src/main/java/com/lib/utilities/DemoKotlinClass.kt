/*
 * Declares an empty class with no members or behavior.
 */
package com.lib.utilities

class DemoKotlinClass
