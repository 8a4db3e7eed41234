/*
 * The result of an image action, holding ids, an index, page data, an image list and unread
 * status. The maps and the list start empty rather than null, so entries can be added without a
 * null check.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageResult {
	public String type = null;
	public String dynamicId = null;
	public String companyId = null;
	public int imageIndex = 0;
	public String context = null;
	public HashMap<String, String> pageInfo = new HashMap<String, String>();
	public List<String> imglist = new ArrayList<String>();
	public String udid = null;
	
	public String page = null;
	public Object inparam = null;
	public HashMap<String, String> unread_status = new HashMap<String, String>();

    /**
     * Defaults to 0 like the other int field.
     */
    public int count;

    /**
     * Prints every field. The string fields are wrapped in quotes, so a null one shows as
     * type='null'.
     */
    @Override
	public String toString() {
		return "ImageResult{" +
				"type='" + type + '\'' +
				", dynamicId='" + dynamicId + '\'' +
				", companyId='" + companyId + '\'' +
				", imageIndex=" + imageIndex +
				", context='" + context + '\'' +
				", pageInfo=" + pageInfo +
				", imglist=" + imglist +
				", udid='" + udid + '\'' +
				", page='" + page + '\'' +
				", inparam=" + inparam +
				", unread_status=" + unread_status +
				", count=" + count +
				'}';
	}
}
