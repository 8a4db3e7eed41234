/*
 * Builds gateway request URLs: getUrl puts a slash before the api path, then createGatewayUrl
 * appends lang, appver and client query parameters in that fixed order.
 */
package com.teldalin.campo.net;

import com.teldalin.support.language.LanguageSettings;
import com.lib.utilities.pubdata.PubConst;

public class NativeRequest {

    /**
     * A slash goes in before api unless the buffer text already ends with one, so the path handed
     * on keeps one separator ahead of api.
     */
    public String getUrl(String api) {
        StringBuffer sb = new StringBuffer();
        String baseUrl = sb.toString();
        if (!baseUrl.endsWith("/")) {
            sb.append("/");
        }
        sb.append(api);

        String url = sb.toString();

        return createGatewayUrl(url);

    }

    /**
     * The separator before lang depends on where '?' sits: none when '?' is the last character,
     * '&' when a query already exists, '?' when there is none. Example: "/a?x=1" becomes
     * "/a?x=1&lang=<lang>&appver=<ver>&client=mga", and "/a" becomes "/a?lang=<lang>&...".
     */
    private String createGatewayUrl(String serviceUrl) {
        StringBuffer serviceNameBuffer = new StringBuffer();
        String language = LanguageSettings.getCurLanageString();
        serviceNameBuffer.append(serviceUrl);
        int index = serviceUrl.indexOf("?");

        boolean hasQuestion = index >= 0;
        // Checked before hasQuestion because a trailing '?' also has index >= 0; this avoids
        // "?&lang=". An empty serviceUrl also lands here (indexOf -1 equals length-1), giving a
        // result that starts with "lang=".
        if (index == serviceUrl.length() - 1)
            serviceNameBuffer.append("lang=");
        else {
            serviceNameBuffer.append(hasQuestion ? "&lang=" : "?lang=");
        }

        serviceNameBuffer.append(language);
        // appver and client always follow with '&', because lang has already opened the query.
        serviceNameBuffer.append("&appver=");
        serviceNameBuffer.append(PubConst.g_APPVER);
        serviceNameBuffer.append("&client=mga");
        return serviceNameBuffer.toString();
    }

}
