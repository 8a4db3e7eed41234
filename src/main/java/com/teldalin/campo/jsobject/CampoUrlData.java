package com.teldalin.campo.jsobject;

/** An entry of CampoUrlListData; nothing reads its members. */
public class CampoUrlData {
}
