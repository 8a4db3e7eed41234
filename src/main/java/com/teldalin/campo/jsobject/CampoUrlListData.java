/*
 * Wraps a list of CampoUrlData. The list starts null, and toString prints it inside
 * "CampoUrlListData{...}".
 */
package com.teldalin.campo.jsobject;

import java.util.List;

public class CampoUrlListData {
	private List<CampoUrlData> campoLst = null;

	public List<CampoUrlData> getCampoLst() {
		return campoLst;
	}
	public void setCampoLst(List<CampoUrlData> campoLst) {
		this.campoLst = campoLst;
	}

	@Override
	public String toString() {
		return "CampoUrlListData{" +
				"campoLst=" + campoLst +
				'}';
	}
}
