/*
 * Provides an editable text field that colors '#topic#' runs and '@name' mentions and treats them
 * as units. Each change that leaves text behind rebuilds the cached topic and mention lists from
 * the whole text and replaces the color spans from the previous pass. A single typed '#' or '@'
 * asks the registered listener to offer a choice. onKey, addTopic and addAt read the cached lists
 * to find where a topic or mention ends, so they see the state left by the latest change event. A
 * delete press inside a topic first selects the whole topic, and the inserting methods run on a
 * later UI turn through post and may replace a bare '#' or '@' before the cursor.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own key and click listener; the TextWatcher methods it declares are empty, and
 * change handling runs in the subscription set up by initView.
 */
public class TweetEditText extends AppCompatEditText implements View.OnKeyListener, View.OnClickListener, TextWatcher {


    /**
     * Matches '#', one or more non-'#' characters, then '#': "a #x y# b" yields "#x y#", "##"
     * yields nothing, and "#a#b#" yields only "#a#" because matching resumes after the closing
     * '#'.
     */
    private final Pattern PATTERN_TOPIC = Pattern.compile("#([^#]+)#");
    private final Pattern PATTERN_AT = Pattern.compile("@([^\\s]{1,30})");

    /**
     * May stay null; the change handler then skips the chooseTopic and chooseAt callbacks.
     */
    private EditTextListener listener;

    //艾特和话题列表
    private List<ForegroundColorSpan> mColorSpans = new ArrayList<ForegroundColorSpan>();
    /**
     * Rebuilt from the full text on each non-empty change event, in text order, holding matched
     * strings with their delimiters; the span list declared above holds the spans currently
     * applied so the next pass can remove them.
     */
    private List<String> mTopicList = new ArrayList<String>();
    private List<String> mAtList = new ArrayList<String>();

    private int COLOR_TOPIC = Color.parseColor("#4b8feb");
    /**
     * Same blue as COLOR_TOPIC with alpha 0x4d in the #AARRGGBB form, so selected text is tinted
     * at about 30% opacity.
     */
    private int COLOR_SELECT = Color.parseColor("#4d4b8feb");

    public TweetEditText(Context context) {
        super(context,null);
        initView();
    }

    public TweetEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    /**
     * Both constructors call this once, so the key listener, click listener and change
     * subscription are each registered once per view.
     */
    private void initView() {


        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // This color also paints the whole-topic selection that onKey creates.
        this.setHighlightColor(COLOR_SELECT);
        this.setOnKeyListener(this);
        this.setOnClickListener(this);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each event carries the whole text plus the start and count of the inserted characters,
        // used both to spot a typed trigger and to recompute every highlight.
        RxTextView.textChangeEvents(this).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent textViewTextChangeEvent) {
                // Empty text returns here, before the lists and spans are rebuilt.
                if (TextUtils.isEmpty(textViewTextChangeEvent.text())) return;
                // Extracts only the inserted characters: typing '#' gives count 1 and ss "#",
                // while pasting "#x" gives "#x" and does not trigger chooseTopic.
                String ss = textViewTextChangeEvent.text().subSequence(textViewTextChangeEvent.start(), textViewTextChangeEvent.start() + textViewTextChangeEvent.count()).toString();

                if ("#".equals(ss) && listener != null) {
                    listener.chooseTopic();
                }
                ss = textViewTextChangeEvent.text().subSequence(textViewTextChangeEvent.start(), textViewTextChangeEvent.start() + textViewTextChangeEvent.count()).toString();
                if ("@".equals(ss) && listener != null) {
                    listener.chooseAt();
                }
                String s = textViewTextChangeEvent.text().toString();

                mTopicList.clear();
                mTopicList.addAll(findTopic(s));
                Editable editable = getText();
                int start = 0;
                //话题加颜色
                for (int i = 0; i < mColorSpans.size(); i++) {
                    // Old spans must go first, or each keystroke would stack another span on the
                    // same characters and spans would linger where a topic was edited away.
                    editable.removeSpan(mColorSpans.get(i));
                }
                mColorSpans.clear();
                for (int j = 0, len = mTopicList.size(); j < len; j++) {
                    String topic = mTopicList.get(j);
                    // Searching from the end of the last match keeps repeated topics apart: in
                    // "#a# #a#" the first gets span 0..3 and the second 4..7 instead of both
                    // landing at 0.
                    start = s.indexOf(topic, start);
                    if (start != -1) {
                        //设置颜色
                        ForegroundColorSpan span = new ForegroundColorSpan(COLOR_TOPIC);
                        int end = start + topic.length();
                        // EXCLUSIVE_EXCLUSIVE keeps characters typed right before or after the
                        // topic out of the span until the next pass recomputes it.
                        editable.setSpan(span, start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //缓存
                        mColorSpans.add(span);
                        start = end;
                    }
                }

                //艾特加颜色
                mAtList.clear();
                mAtList.addAll(findAt(s));
                // Mentions are searched independently of topics, restarting at 0, and their spans
                // join the same cache so the next pass removes both kinds together.
                start = 0;
                int atLen = mAtList.size();
                for (int k = 0; k < atLen; k++) {
                    String at = mAtList.get(k);
                    start = s.indexOf(at, start);
                    if (start != -1) {
                        //设置颜色
                        ForegroundColorSpan span = new ForegroundColorSpan(COLOR_TOPIC);
                        int end = start + at.length();
                        editable.setSpan(span, start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //缓存
                        mColorSpans.add(span);
                        start = end;
                    }
                }
            }
        });
    }

    /**
     * On a delete press with a collapsed cursor inside or right after a cached topic, consumes the
     * press and selects the topic instead, so the next delete removes it whole through the default
     * path.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            int selectionStart = getSelectionStart();
            int selectionEnd = getSelectionEnd();
            // With a range selected, returning false lets the default delete remove it; this is
            // what the second press does after a topic was selected.
            if (selectionStart != selectionEnd) {
                return false;
            } else {
                String content = getText().toString();
                for (int i = 0, len = mTopicList.size(), start = 0; i < len; i++) {
                    String topic = mTopicList.get(i);
                    start = content.indexOf(topic, start);
                    // The upper end is inclusive. For "#ab#" at index 0 (length 4), a cursor anywhere
                    // from 1 to 4 selects the topic, including right after the closing '#'.
                    if (start != -1 && (selectionStart > start) && selectionStart <= (start + topic.length())) {
                        // Copied into final locals so the posted Runnable can use them.
                        final int startCopy = start;
                        final int stop = start + topic.length();
                        //光标在话题内时删除键不直接删除 先隐藏光标
                        setCursorVisible(false);
                        //随后选中整个话题 再显示光标
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on a later turn of the UI thread, after this press has been
                                // consumed by returning true.
                                setSelection(startCopy, stop);
                                setCursorVisible(true);
                            }
                        });
                        return true;
                    }
                    start += topic.length();
                }
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Returns each PATTERN_TOPIC match in text order with both '#' kept, duplicates included;
     * empty input yields an empty list.
     */
    public List<String> findTopic(String str) {
        Matcher matcher = PATTERN_TOPIC.matcher(str);
        List<String> list = new ArrayList<String>();
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    /**
     * Returns each PATTERN_AT match in text order with the '@' kept; empty input yields an empty
     * list.
     */
    public List<String> findAt(String str) {
        Matcher matcher = PATTERN_AT.matcher(str);
        List<String> list = new ArrayList<String>();
        while (matcher.find()) {
            list.add(matcher.group());

        }
        return list;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Inserts topicName as given, without adding delimiters, on a later UI turn, reading the
     * cursor at that time.
     */
    public void addTopic(final String topicName) {
        post(new Runnable() {
            @Override
            public void run() {
                int selectionStart = getSelectionStart();
                Editable editable = getEditableText();
                //光标在开头时直接追加
                if (selectionStart <= 0) {
                    // A start of 0, or -1 when there is no selection, appends at the end of the
                    // text rather than at the cursor.
                    editable.append(topicName);
                } else {
                    String content = editable.toString();
                    //选中的前面是#
                    if ('#' == content.charAt(selectionStart - 1)) {
                        if (mTopicList.size() > 0) {
                            String s = editable.toString();
                            //循环判断
                            for (int j = 0, start = 0; j < mTopicList.size(); j++) {
                                String topic = mTopicList.get(j);
                                start = s.indexOf(topic, start);
                                if (start != -1) {
                                    // start is now just past this topic's closing '#'; if the
                                    // cursor sits there, that '#' is the topic's own delimiter and
                                    // is kept.
                                    start += topic.length();
                                    //选取位置 == 话题的终点
                                    if (selectionStart == start) {
                                        //后面添加话题
                                        editable.insert(selectionStart, topicName);
                                        return;
                                    }
                                }
                            }
                            //删除#并在该位置添加话题
                            editable.delete(selectionStart - 1, selectionStart);
                            // Example: "hi #" with the cursor at 4 deletes index 3 and inserts at
                            // 3, giving "hi " followed by topicName.
                            editable.insert(selectionStart - 1, topicName);
                        } else {
                            editable.delete(selectionStart - 1, selectionStart);
                            editable.insert(selectionStart - 1, topicName);
                        }
                    } else {
                        // With no '#' before the cursor the topic goes to the end of the text, not
                        // at the cursor.
                        editable.append(topicName);
                    }
                }

            }
        });
    }

    /**
     * Inserts atName plus a trailing space at the cursor on a later UI turn, dropping a bare '@'
     * just before the cursor, then moves the cursor past the space.
     */
    public void addAt(final String atName) {
        post(new Runnable() {
            @Override
            public void run() {
                int selectionStart = getSelectionStart();
                Editable editable = getEditableText();
                String editableStr = editable.toString();

                // On empty text the cursor is ignored and the name is appended.
                if (TextUtils.isEmpty(editableStr)) {
                    editable.append(atName + " ");
                } else {

                    if (mAtList.size() > 0) {
                        String s = editable.toString();
                        for (int i = 0, start = 0; i < mAtList.size(); i++) {
                            String at = mAtList.get(i);
                            start = s.indexOf(at, start);
                            if (start != -1) {
                                //找到 start = 结尾坐标
                                start += at.length();
                                // Cursor at the end of a cached mention: the same '@' removal and
                                // insertion run here as in the fallback below.
                                if (selectionStart == start) {
                                    if (selectionStart > 0) {
                                        String content = editable.toString();
                                        if ('@' == content.charAt(selectionStart - 1)) {
                                            //去掉@
                                            editable.delete(selectionStart - 1, selectionStart);
                                            // Shifting the cursor back makes the insert land where
                                            // the '@' was.
                                            selectionStart = selectionStart - 1;
                                        }
                                    }
                                    editable.insert(selectionStart, atName + " ");
                                    // Example: "hi @" with the cursor at 4 becomes "hi " + atName
                                    // + " ", and the cursor lands at 3 + atName.length() + 1, just
                                    // past the space.
                                    setSelection(selectionStart + atName.length() + 1);
                                    return;
                                }
                            }
                        }
                        if (selectionStart > 0) {
                            String content = editable.toString();
                            if ('@' == content.charAt(selectionStart - 1)) {
                                //去掉@
                                editable.delete(selectionStart - 1, selectionStart);
                                selectionStart = selectionStart - 1;

                            }
                        }

                        editable.insert(selectionStart, atName + " ");
                        setSelection(selectionStart + atName.length() + 1);
                    } else {
                        // With no cached mentions the same removal and insertion run without the
                        // end-of-mention search.
                        if (selectionStart > 0) {
                            String content = editable.toString();
                            if ('@' == content.charAt(selectionStart - 1)) {
                                //去掉@
                                editable.delete(selectionStart - 1, selectionStart);
                                selectionStart = selectionStart - 1;
                            }
                        }
                        editable.insert(selectionStart, atName + " ");
                        setSelection(selectionStart + atName.length() + 1);
                    }
                }
            }
        });


    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setListener(EditTextListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired from the change handler when the inserted text is exactly "#" or "@"; the
     * same event still rebuilds the highlights afterwards.
     */
    public interface EditTextListener {
        void chooseTopic();

        void chooseAt();
    }
}
