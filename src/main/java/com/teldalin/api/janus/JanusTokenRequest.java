/*
 * Carries a company id and a login name for a Janus token request; toString puts both in a
 * hand-written brace layout.
 */
package com.teldalin.api.janus;

public class JanusTokenRequest {
    public long companyId;
    public String loginName;

    public JanusTokenRequest(long cid, String name) {
        companyId = cid;
        loginName = name;
    }

    @Override
    public String toString() {
        return "{\n" +
                "    companyId:" + String.valueOf(companyId) + ",\n" +
                "    expiresIn:" + loginName + "\n" +
                "}";
    }
}
