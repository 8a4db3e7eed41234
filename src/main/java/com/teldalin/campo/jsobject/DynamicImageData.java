/*
 * Pairs a module id with an image result; toString prints both.
 */
package com.teldalin.campo.jsobject;

public class DynamicImageData {
	public String moduleId = null;
	public ImageResult result = null;

	@Override
	public String toString() {
		return "DynamicImageData{" + "moduleId='" + moduleId + '\'' + ", result=" + result
				+ '}';
	}
}
