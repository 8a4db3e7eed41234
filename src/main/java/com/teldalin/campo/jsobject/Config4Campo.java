/*
 * Module configuration holding version strings, a platform name, a key-to-relative-URL map and a
 * dependence map. getRelativeUrl looks the key up in the URL map, so it returns null for an
 * unknown key.
 */
package com.teldalin.campo.jsobject;

import java.util.HashMap;

public class Config4Campo {
	public static final String defaultKey="default";
	private String version = "0.1";
	private String campoVersion = "1.0";
	private String platform = "mag";
	private HashMap<String, String> urlMappings = null;
	/**
	 * Unlike urlMappings, this map is not created in the constructor and stays null until
	 * setDependence is called.
	 */
	private HashMap<String, String> dependence = null;
	
	public Config4Campo(){
		// The URL map is created here so lookups work before setUrlMappings is called. Passing
		// null to that setter makes getRelativeUrl throw NullPointerException.
		urlMappings = new HashMap<String, String>();
	}

	public HashMap<String,String> getUrlMappings() {
		return urlMappings;
	}


	public void setUrlMappings(HashMap<String,String> urlMappings) {
		this.urlMappings = urlMappings;
	}
	public String getRelativeUrl(final String key) {
		return urlMappings.get(key);
	}

	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	public String getCampoVersion() {
		return campoVersion;
	}


	public void setCampoVersion(String campoVersion) {
		this.campoVersion = campoVersion;
	}


	public String getPlatform() {
		return platform;
	}


	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public HashMap<String, String> getDependence() {
		return dependence;
	}

	public void setDependence(HashMap<String, String> dependence) {
		this.dependence = dependence;
	}
}
