/*
 * Edit field that takes over cut, copy and paste so they work on the whole text when it is
 * unfocused, keep image spans whole at the selection end, and turn escaped slashes back into plain
 * ones on paste. An autoLink attribute read at construction picks a TextViewURLType. setMsg passes
 * incoming text through that type, which returns the linked spannable shown in the field and also
 * fills urlSpanList. getUrls rebuilds link spans from that set. g_mText holds the buffer last seen
 * by the context menu, and destory drops it along with the link state.
 */
package com.ixrarel.android.uiframwork;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teldalin.campo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JVIEWEditText extends JUIBase_EditText {

    // 表情符号的格式，如 /fs:12/
    final String reg = "/fs:[0-9]\\d*/";
    /**
     * Set to the current Editable at the start of each context-menu action; the cut and paste
     * cases cast it back to Editable and Spannable.
     */
    CharSequence g_mText;
    TextViewURLType textViewURLType;
    /**
     * Link targets found by the last setMsg, cleared and refilled by replaceSpannable; null after
     * destory.
     */
    private Set<String> urlSpanList = new HashSet<String>();

    /**
     * This constructor reads no attributes, so textViewURLType stays null and setMsg shows text
     * without link spans.
     */
    public JVIEWEditText(Context context) {
        super(context);
        initGifSpanChangeWatcher();
    }

    public JVIEWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initGifSpanChangeWatcher();
    }

    public JVIEWEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
        initGifSpanChangeWatcher();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ixrarel_textview_url_attr);
        // With no autoLink value the default 3 reaches the default case of buildTextViewURLType,
        // which leaves textViewURLType null, so no links are built.
        int urlType = a.getInt(R.styleable.ixrarel_textview_url_attr_autoLink, 3);
        a.recycle();
        buildTextViewURLType(urlType);
    }

    private void initGifSpanChangeWatcher() {
        // Only switches this view to a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Maps the attribute codes 0 to 2 onto the matching constants; any other value leaves the
     * field unchanged.
     */
    private void buildTextViewURLType(int type) {
        switch (type) {
        case 0:
            this.textViewURLType = TextViewURLType.PHONE;
            break;
        case 1:
            this.textViewURLType = TextViewURLType.URL;
            break;
        case 2:
            this.textViewURLType = TextViewURLType.PHONEANDURL;
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        Editable editable = getText();
        g_mText = editable;
        if (editable instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) editable;
            // When the character just before the selection end lies in an ImageSpan, end moves to
            // the end of the last span in the returned array, so an image whose span runs past the
            // selection is taken whole; with that span ending at 8 and a selection ending at 6,
            // end becomes 8.
            if (end >= 1) {
                ImageSpan[] spans = ssb.getSpans(end - 1, end, ImageSpan.class);
                if (spans != null && spans.length > 0) {
                    int linkTag1End = ssb.getSpanEnd(spans[spans.length - 1]);
                    if (linkTag1End > 0) {
                        end = linkTag1End;
                    }
                }
            }
        }
        // The copied text is taken before the unfocused case widens start and end, so copy still
        // uses the selection as the user made it.
        CharSequence mText = g_mText.subSequence(Math.max(0, Math.min(start, end)), Math.max(0, Math.max(start, end)));

        int delStart = 0;
        // Unfocused, every action applies to the whole buffer, from 0 to its length.
        if (!isFocused()) {
            start = 0;
            end = g_mText.length();
        }

        int min = Math.min(start, end);
        int max = Math.max(start, end);
        // Selection offsets can be -1 when there is no selection, so both bounds are clamped to 0.
        if (min < 0) {
            min = 0;
        }
        if (max < 0) {
            max = 0;
        }
        switch (id) {
        case android.R.id.cut:

            // 没有选中内容时删除全部文本
            if (min == max)
                max = g_mText.length();
            else
                delStart = min;
            // With an empty selection delStart stays 0 and max becomes the length, so the whole
            // text is deleted and placed on the clipboard.
            g_clip.setText(g_mText.subSequence(delStart, max));
            ((Editable) g_mText).delete(delStart, max);
            return true;
        case android.R.id.copy:

            g_clip.setText(mText);
            return true;
        case android.R.id.paste:

            // g_clip.getText() may return null, in which case nothing is inserted but the action
            // still counts as handled.
            CharSequence str = g_clip.getText();

            if (str != null) {
                // The pasted text replaces the selection, or goes at the end of the buffer when the
                // field is unfocused, and the cursor moves to the end of the pasted text.
                String tempStr = str.toString();

                // The clipboard text becomes a plain string first, so any spans it carried are
                // dropped; translateToImage then turns each escaped slash back into a plain slash.
                SpannableStringBuilder ssb = translateToImage(tempStr, this.getContext());
                Editable ed = (Editable) g_mText;
                int pStart = isFocused() ? min : ed.length();
                int pEnd = isFocused() ? max : ed.length();
                ed.replace(pStart, pEnd, ssb);
                Selection.setSelection((Spannable) g_mText, pStart + ssb.length());
            }

            return true;

        default:
            break;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Puts text on g_clip directly, without touching the field.
     */
    public void setCopy(CharSequence s) {
        g_clip.setText(s);
    }

    /**
     * Escapes each '/' as '\/' and each '\' as '\\', so 'a/b' becomes 'a\/b'; replaceFaceSymbol
     * turns the slash form back when such text is pasted. Null or empty input gives an empty
     * string, and any other input must be a Spanned because of the cast below.
     */
    public String foramtSendMsg(CharSequence msg) {
        if (msg == null || msg.equals("")) {
            return "";
        }

        String tempstr = msg.toString();
        HashMap<Integer, ImageSpan> imageSpanMap = new HashMap<Integer, ImageSpan>();
        Spanned spanned = (Spanned) msg;
        StringBuilder sb = new StringBuilder();
        int len = msg.length();

        for (int i = 0; i < len; i++) {
            String tempchar = tempstr.substring(i, i + 1);
            ImageSpan span = imageSpanMap.get(i);
            if (null == span) {
                if (tempchar.equals("/")) {
                    sb.append("\\/");
                } else if (tempchar.equals("\\")) {
                    sb.append("\\\\");
                } else {
                    sb.append(tempchar);
                }
            } else {
                // A span entry copies the text up to the span's end without escaping and moves i
                // to its last character, so the loop resumes just after it.
                int end = spanned.getSpanEnd(span);
                tempchar = tempstr.substring(i, end);
                sb.append(tempchar);
                // 跳过整个表情
                i = end - 1;
            }
        }

        imageSpanMap.clear();
        String resultmsg = sb.toString();
        return resultmsg;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    /**
     * The field is emptied first. With a URL type set, text is replaced by the spannable from
     * replaceSpannable, which also refills urlSpanList. When isUp is true and text is non-null,
     * the method returns after that and leaves the field empty. Null text is set as it is, which
     * clears the field.
     */
    public void setMsg(CharSequence text, boolean isUp, boolean isParseTag, HashMap<String, Drawable> faceMapCache) {
        setText(null);
        if (textViewURLType != null && null != text) {
            text = textViewURLType.replaceSpannable(text.toString(), urlSpanList);
        }
        if (text != null) {
            if (isUp) {
                return;
            }
            setText(text);
        } else {
            setText(text);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    // 对外接口获取信息
    public String getMsg() {

        String mgs = null;
        // Only when isHaveFace reports true is the text escaped by foramtSendMsg; otherwise the
        // raw characters are returned.
        if (isHaveFace()) {
            mgs = foramtSendMsg(this.getText());
        } else {
            mgs = this.getText().toString();
        }

        return mgs;

    }

    @Override
    public URLSpan[] getUrls() {
        // Spans are rebuilt from the stored strings, so they carry the link targets but no
        // positions in the text, and phone targets include the tel: prefix.
        if (null != textViewURLType) { return TextViewURLType.reBuildURLSpan(urlSpanList); }
        return super.getUrls();
    }

    /**
     * After this, textViewURLType is null, so later setMsg calls show text without links.
     */
    public void destory() {
        g_mText = null;
        if (null != urlSpanList && urlSpanList.size() > 0) urlSpanList.clear();
        urlSpanList = null;
        textViewURLType = null;
    }

    public boolean isHaveFace() {
        return false;
    }

    public void insertIcon(int resId, Editable text, int type) {

    }

    /**
     * 带有表情的String，生成SpannableString对象
     */
    public SpannableStringBuilder translateToImage(String msg, Context sources) {
        // Wraps the string so the overload below can edit it in place.
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);

        return translateToImage(ssb, sources);
    }

    public SpannableStringBuilder translateToImage(SpannableStringBuilder ssb, Context sources) {

        Pattern pat = Pattern.compile(reg);
        Matcher matcher = pat.matcher(ssb.toString());

        // 找出带有表情的String位置存入startIndex数组
        List<int[]> startIndex = new ArrayList<int[]>();
        List<String> startTag = new ArrayList<String>();
        while (matcher.find()) {
            String tempStr = matcher.group();
            int[] linkTag = new int[] { matcher.start(), matcher.end() };
            startIndex.add(linkTag);
            startTag.add(tempStr);
        }

        startIndex.clear();
        startTag.clear();
        // Returns the same builder after replaceFaceSymbol has rewritten its escaped slashes.
        ssb = replaceFaceSymbol(ssb);
        return ssb;
    }

    // 处理 \/ 表情转义字符
    private SpannableStringBuilder replaceFaceSymbol(SpannableStringBuilder ssb) {

        // The pattern matches a backslash followed by a slash, so 'a\/b\/c' yields ranges 1-3 and
        // 4-6; replacing 4-6 first keeps 1-3 pointing at the right characters, giving 'a/b/c'.
        Pattern pat = Pattern.compile("\\\\/");
        Matcher matcher = pat.matcher(ssb.toString());

        List<int[]> startIndex = new ArrayList<int[]>();
        // 找出正文中带\/的位置,并过滤掉。
        while (matcher.find()) {
            int[] linkTag = new int[] { matcher.start(), matcher.end() };
            startIndex.add(linkTag);
        }

        if (startIndex.size() > 0) {
            // 从后向前进行替换，以免index改变
            for (int i = startIndex.size() - 1; i >= 0; i--) {
                int[] tmp = startIndex.get(i);
                ssb.replace(tmp[0], tmp[1], "/");
            }
        }
        return ssb;
    }

    @Override
    public void unscheduleDrawable(final Drawable who, final Runnable what) {
        // Pending callbacks are removed from this view's queue, whichever drawable is passed.
        removeCallbacks(what);
    }

    @Override
    public void invalidateDrawable(final Drawable drawable) {
        // Any drawable change redraws the whole view rather than only that drawable's bounds.
        invalidate();
    }
}
