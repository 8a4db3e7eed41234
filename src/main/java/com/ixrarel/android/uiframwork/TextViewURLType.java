/*
 * Each constant decides which kinds of link replaceSpannable finds in a string: phone numbers, web
 * addresses, both, or none for NULLTYPE, whose code 3 matches no case. Matches get the styled
 * CusURLSpan on a fresh builder. The matched strings, with phone ones prefixed by tel:, go into
 * the caller's set, from which reBuildURLSpan can later build plain URLSpans. Patterns compile on
 * first use and are cached on the constant, so one compiled copy serves every caller of that
 * constant.
 */
package com.ixrarel.android.uiframwork;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum TextViewURLType {
    PHONE(0),
    URL(1),
    PHONEANDURL(2),
    NULLTYPE(3);

    /**
     * Selects the branch taken in replaceSpannable; JVIEWEditText maps the same codes 0 to 2 onto
     * these constants.
     */
    int typeCode;
    Pattern urlPattern;
    Pattern phonePattern;

    private TextViewURLType(int code) {
        typeCode = code;
    }

    protected static class CusURLSpan extends URLSpan {
        private String url;

        public CusURLSpan(String url) {
            super(url);
            this.url = url;
        }

        /**
         * Always underlined and drawn in one fixed opaque blue, ignoring any link colour set on
         * the paint.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setARGB(255, 0x22, 0x99, 0xee);
        }
    }

    /**
     * Array order follows the set's iteration order; a null or empty set gives an empty array,
     * never null.
     */
    public static URLSpan[] reBuildURLSpan(Set<String> urlSpanList) {
        URLSpan[] spanList = null;
        if (urlSpanList != null && urlSpanList.size() > 0) {
            spanList = new URLSpan[urlSpanList.size()];
            Iterator<String> spanIter = urlSpanList.iterator();
            int spanIndex = 0;
            while (spanIter.hasNext()) {
                spanList[spanIndex] = new URLSpan(spanIter.next());
                spanIndex += 1;
            }
        } else {
            spanList = new URLSpan[0];
        }
        return spanList;
    }

    public CharSequence replaceSpannable(String needReplaceStr, Set<String> urlList) {

        // With no set to fill, the input string comes back unchanged and without spans.
        if (null == urlList) { return needReplaceStr; }
        // The set is emptied first, so it holds only the links from this call.
        urlList.clear();
        SpannableStringBuilder text = new SpannableStringBuilder(needReplaceStr);

        text.clearSpans();
        switch (typeCode) {
        case 0:
            urlList.addAll(rebuildMatchList(macthSpan(null, text, getPhonePattern(), "tel:")));
            break;
        case 1:
            urlList.addAll(rebuildMatchList(macthSpan(null, text, getUrlPattern(), null)));
            break;
        case 2:
            // URLs are matched before phone numbers, so vilidateUrl can skip a phone match lying
            // strictly inside a URL match.
            Set<MatchInfo> matchInfos = macthSpan(null, text, getUrlPattern(), null);
            matchInfos = macthSpan(matchInfos, text, getPhonePattern(), "tel:");
            urlList.addAll(rebuildMatchList(matchInfos));
            break;
        }
        return text;
    }

    protected Pattern getUrlPattern() {
        if (null == urlPattern) {
            urlPattern = Pattern.compile(getURLURLPattern(), Pattern.CASE_INSENSITIVE);
        }
        return urlPattern;
    }

    protected Pattern getPhonePattern() {
        if (null == phonePattern) {
            phonePattern = Pattern.compile(getPhoneURLPattern(), Pattern.CASE_INSENSITIVE);
        }
        return phonePattern;
    }

    /**
     * Each match not rejected by vilidateUrl gets a span over its own text, while the recorded
     * string gets extraStr in front, such as tel:13800000000. Setting spans leaves the characters
     * unchanged, so the matcher keeps scanning the same text.
     */
    protected Set<MatchInfo> macthSpan(Set<MatchInfo> infos, SpannableStringBuilder sb, Pattern pattern, String extraStr) {
        if (null == infos) infos = new HashSet<TextViewURLType.MatchInfo>();
        Matcher matcher = pattern.matcher(sb);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String matchStr = sb.subSequence(start, end).toString();
            if (!vilidateUrl(infos, start, end)) {
                continue;
            }
            MatchInfo info = new MatchInfo(start, end, matchStr);
            sb.setSpan(new CusURLSpan(matchStr), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (null != extraStr) {
                infos.add(info.addSubStr(extraStr));
            } else {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * MatchInfo does not override equals, so the set may hold the same string twice; copying into
     * a String set merges them, so two mentions of one number give one entry.
     */
    private Set<String> rebuildMatchList(Set<MatchInfo> infos) {
        Set<String> result = new HashSet<String>();
        if (infos == null || infos.size() == 0) { return result; }
        Iterator<MatchInfo> iters = infos.iterator();
        while (iters.hasNext()) {
            MatchInfo info = iters.next();
            result.add(info.matchStr);
        }
        return result;
    }

    /**
     * A match is rejected only when an earlier one starts before it and ends after it. With a URL
     * over 0 to 20, a phone at 5 to 16 is dropped, but one at 0 to 11 is kept because it shares
     * the start.
     */
    private boolean vilidateUrl(Set<MatchInfo> infos, int start, int end) {
        if (infos == null || infos.size() == 0) { return true; }
        Iterator<MatchInfo> iters = infos.iterator();
        while (iters.hasNext()) {
            MatchInfo info = iters.next();
            if (info.start < start && info.end > end) return false;
        }
        return true;
    }

    static class MatchInfo {
        int start;
        int end;
        String matchStr;

        public MatchInfo(int start, int end, String matchStr) {
            super();
            this.start = start;
            this.end = end;
            this.matchStr = matchStr;
        }

        /**
         * Prefixes the stored string in place and returns the same object.
         */
        public MatchInfo addSubStr(String extraStr) {
            matchStr = extraStr + matchStr;
            return this;
        }

    }

    public static String getURLURLPattern() {
        String urlConfig = "(((http(s?)|ftp)://)?";
        String currentStr = "(" + "([a-z0-9]+\\.)+[a-z]{2,8}" + "|" + "([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3})"
                + ")(\\:[0-9]+)?[/]?)";
        urlConfig = urlConfig + currentStr;
        urlConfig = urlConfig
                + "([a-z0-9\\~\\!\\@\\#\\$\\%\\^\\&amp;\\*\\(\\)_\\-\\=\\+\\\\\\/\\?\\.\\:\\;\\'\\,]*[a-z0-9])?"
                + "([a-z0-9\\~\\!\\@\\#\\$\\%\\^\\&amp;\\*\\(\\)_\\-\\=\\+\\\\\\/\\?\\.\\:\\;\\'\\,]*[a-z0-9])?";
        return urlConfig;
    }

    public static String getPhoneURLPattern() {
        // At each position the mobile form is tried before the fixed-line form.
        return "(" + getMOBILEURLPattern() + "|" + getSETPHONEURLPattern() + ")";
    }

    public static String getMOBILEURLPattern() {
        // A number matches anywhere in the text but not inside a longer number, such as
        // 13800000000 with 11 digits starting with 1.
        return "(?<!\\d)(1[0-9]{10})(?!\\d)";
    }

    public static String getSETPHONEURLPattern() {
        // Optional area code "0xx-" or "0xxx-", a 7 or 8 digit local number starting 2 to 9, and
        // an optional "-" extension of 1 to 4 digits. It also matches anywhere in the text but not
        // inside a longer number.
        return "(?<!\\d)(0[0-9]{2,3}-)?([2-9][0-9]{6,7})+(-[0-9]{1,4})?(?!\\d)";
    }

}
