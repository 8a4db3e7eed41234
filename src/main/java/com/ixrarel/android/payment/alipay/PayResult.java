/*
 * Parses the result string once, in the constructor, into three fields that the getters only read;
 * a null string leaves all three null.
 */
package com.ixrarel.android.payment.alipay;

/** Alipay's answer to a payment: its "resultStatus={..};result={..};memo={..}" parts. */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult() {
    }

    public PayResult(String resultInfo) {
        if (resultInfo == null) {
            return;
        }
        for (String part : resultInfo.split(";")) {
            int start = part.indexOf("={");
            // Takes the text between the first "={" and the last "}" of the part, so "memo={ok}"
            // gives "ok"; a part without "={" gives an empty value.
            String value = start < 0 ? "" : part.substring(start + 2, part.lastIndexOf('}'));
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result" and would otherwise land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value;
            } else if (part.startsWith("result")) {
                result = value;
            } else if (part.startsWith("memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }
}
