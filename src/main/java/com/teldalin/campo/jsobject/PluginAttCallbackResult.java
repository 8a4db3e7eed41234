/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.teldalin.campo.jsobject;

public class PluginAttCallbackResult {
}
