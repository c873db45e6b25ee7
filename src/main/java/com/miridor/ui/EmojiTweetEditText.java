/*
 * An emoji-capable edit text that colors #topic# and @mention text, tells a listener when the user
 * types a single '#' or '@', and inserts picked topics and nicknames at the cursor. On every
 * non-empty text change, the Rx subscriber rescans the whole text and refreshes mTopicList,
 * mAtList and the color spans. onKey, addTopic and addAt then read those lists to find where each
 * topic or mention sits. A backspace inside a topic selects the whole topic, so the next backspace
 * removes it as one unit. addTopic and addAt post their edits to run later on the view's message
 * queue.
 */
package com.miridor.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.vanniktech.emoji.EmojiEditText;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTweetEditText extends EmojiEditText implements TextWatcher,View.OnKeyListener,View.OnClickListener{

    /**
     * Matches a '#', one or more non-'#' characters and a closing '#'. Matches do not overlap, so
     * in #x#y# only #x# is found, and two hashes with nothing between them never match.
     */
    private final Pattern PATTERN_TOPIC  = Pattern.compile("#([^#]+)#");
    /**
     * Matches '@' followed by one to thirty non-whitespace characters, so a mention ends at the
     * first space and a lone '@' is not a mention.
     */
    private final Pattern PATTERN_AT  = Pattern.compile("@([^\\s]{1,30})");
    /**
     * Holds only the spans this view added, so a rescan removes them without touching other spans
     * on the text.
     */
    private List<ForegroundColorSpan> mColorSpans = new ArrayList<>();
    /**
     * Both lists hold full matches, delimiters included, in text order, as of the last non-empty
     * text change.
     */
    private List<String> mTopicList = new ArrayList<>();
    private List<String> mAtList = new ArrayList<>();
    private int COLOR_TOPIC = Color.parseColor("#4b8feb");
    private int COLOR_SELECT = Color.parseColor("#4d4b8feb");
    /**
     * Receives the topic and mention picker requests; when it is null, the typed triggers are
     * ignored.
     */
    private EditTextListener listener;
    public EmojiTweetEditText(Context context) {
        super(context,null);
        initView();
    }

    /**
     * Callbacks fired from the text-change subscriber when the inserted text is exactly one '#' or
     * one '@'.
     */
    public interface EditTextListener{
        /***
         * 选择话题
         */
        void chooseTopic();

        /**
         * 选取用户
         */
        void chooseAt();
    }

    public EmojiTweetEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setHighlightColor(COLOR_SELECT);
        setOnKeyListener(this);
        setOnClickListener(this);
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
        RxTextView.textChangeEvents(this).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                // Empty text skips the rescan, so mTopicList and mAtList keep their previous
                // entries until the next non-empty change.
                if(TextUtils.isEmpty(event.text())){
                    return;
                }
                 // start and count bound the inserted characters, so typing or pasting exactly "#"
                 // fires chooseTopic, while a deletion (count 0) fires nothing.
                 if("#".equals(event.text().subSequence(event.start(),event.start() + event.count()).toString())){
                     if(listener != null)
                         listener.chooseTopic();
                 }
                if("@".equals(event.text().subSequence(event.start(),event.start() + event.count()).toString())){
                    if(listener != null)
                        listener.chooseAt();
                }
                String text = event.text().toString();
                mTopicList.clear();
                mTopicList.addAll(findTopic(text));
                Editable editable = getText();
                // Old spans are removed before new ones are set, so spans never stay on text that
                // no longer forms a topic or mention.
                for(int i = 0; i < mColorSpans.size(); i++){
                    editable.removeSpan(mColorSpans.get(i));
                }
                mColorSpans.clear();
                int size = mTopicList.size();
                int index = 0;
                for(int i = 0; i < size; i++){
                    String topic = mTopicList.get(i);
                    // Each search starts where the previous match ended, so repeated topics map to
                    // successive occurrences. In "hi #a# and #a#", the first #a# spans 3 to 6, and
                    // the second is found from 6 and spans 11 to 14.
                    index = text.indexOf(topic,index);
                    if(index != -1){
                        ForegroundColorSpan span = new ForegroundColorSpan(COLOR_TOPIC);
                        int end = index + topic.length();
                        editable.setSpan( span,index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mColorSpans.add(span);
                        index = end;
                    }
                }
                //匹配@
                mAtList.clear();
                // Mentions get the same color and the same sequential search as topics, and their
                // spans join mColorSpans so the next rescan clears them too.
                mAtList.addAll(findAt(text));
                int sizeAt = mAtList.size();
                index = 0;
                for(int i = 0; i < sizeAt; i++){
                    String topic = mAtList.get(i);
                    index = text.indexOf(topic,index);
                    if(index != -1){
                        ForegroundColorSpan span = new ForegroundColorSpan(COLOR_TOPIC);
                        int end = index + topic.length();
                        editable.setSpan( span,index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mColorSpans.add(span);
                        index = end;
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        super.onTextChanged(charSequence,i,i1,i2);

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public List<String> findTopic(String data){
        Matcher matcher = PATTERN_TOPIC.matcher(data);
        List<String> topicList = new ArrayList<>();
        while (matcher.find()) {
            topicList.add(matcher.group());
        }
        return topicList;

    }
    public List<String> findAt(String data){
        Matcher matcher = PATTERN_AT.matcher(data);
        List<String> topicList = new ArrayList<>();
        while (matcher.find()) {
            topicList.add(matcher.group());
        }
        return topicList;

    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a backspace press-down is handled; key-up and every other key return false and fall
        // through to default handling.
        if(keyCode == KeyEvent.KEYCODE_DEL){
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                int index = this.getSelectionStart();
                // With a range selected, backspace deletes the range as usual.
                if(index != this.getSelectionEnd()){
                    return false;
                }
                String text = this.getText().toString();
                // Only topics are checked here, so mentions are deleted one character at a time.
                int size = mTopicList.size();
                int left = 0;
                for(int i = 0; i < size; i++){
                    String topic = mTopicList.get(i);
                    left = text.indexOf(topic,left);
                    // The upper bound is inclusive, so a cursor just after the closing '#' still
                    // counts as inside the topic.
                    if(left != -1 && (index > left && index <= left + topic.length())){
                        int start = left;
                        int end = left + topic.length();
                        // The cursor is hidden, and the selection is set in a posted task that
                        // runs after this key callback returns. Returning true consumes this
                        // backspace, so the next one deletes the selected topic. Example: in "#ab#
                        // x" with the cursor at 4, left is 0 and 4 lies in (0, 4], so 0 to 4 is
                        // selected.
                        setCursorVisible(false);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setSelection(start,end);
                                setCursorVisible(true);
                            }
                        });
                        return true;
                    }
                    // Moving past the current topic keeps the next indexOf from finding the same
                    // occurrence again.
                    left += topic.length();
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
    }
    /**
     * Inserts topicName at a position decided by the cursor and the character before it. Because
     * the work is posted, the cursor and mTopicList are read when the task runs, not when this
     * method is called.
     */
    public void addTopic(final String topicName){
        this.post(new Runnable() {
            @Override
            public void run() {
                int start = getSelectionStart();
                Editable editable = getEditableText();
                // A cursor at 0, or at -1 when there is no selection, appends at the end of the
                // text instead of inserting at the start.
                if(start <= 0){
                    editable.append(topicName);
                }else {
                    int index = start;
                    // A '#' just before the cursor is either the closing '#' of an existing topic
                    // or a lone '#' that started the pick.
                    if('#' == editable.toString().charAt(index - 1)){
                        if(mTopicList.size() > 0) {
                            String topic = null;
                            int left = 0;
                            String text = editable.toString();
                            for (int i = 0; i < mTopicList.size(); i++) {
                                topic = mTopicList.get(i);
                                left = text.indexOf(topic, left);
                                if (left != -1) {
                                    left +=  topic.length();
                                    // The cursor sits right after an existing topic, so the '#'
                                    // belongs to that topic and the new topic is inserted after it
                                    // without deleting anything.
                                    if(start == left){
                                        editable.insert(start,topicName);
                                        return;
                                    }
                                }
                            }
                            // The '#' is a lone trigger and gets replaced: with "hi #" and the
                            // cursor at 4, index 3 is deleted and topicName is inserted at 3.
                            editable.delete(start - 1, start);
                            editable.insert(start - 1, topicName);
                        }else{
                            editable.delete(start - 1, start);
                            editable.insert(start - 1, topicName);
                        }
                    }else{
                        // With no '#' before the cursor, the topic goes to the end of the text,
                        // not to the cursor.
                        editable.append(topicName);
                    }
                }
            }
        });
    }

    /**
     * Inserts the nickname followed by a space at the cursor; the space ends the mention for
     * PATTERN_AT. It runs posted, like addTopic.
     */
    public void addAt(final String nickname){
        this.post(new Runnable() {
            @Override
            public void run() {
                int start = getSelectionStart();
                Editable editable = getEditableText();
                if(TextUtils.isEmpty(editable.toString())){
                    // Empty text gets the nickname appended, without an explicit setSelection.
                    editable.append(nickname + " ");
                }else {
                if(mAtList.size() > 0) {
                    String topic = null;
                    int left = 0;
                    String text = editable.toString();
                    for (int i = 0; i < mAtList.size(); i++) {
                        topic = mAtList.get(i);
                        left = text.indexOf(topic, left);
                        if (left != -1) {
                            left +=  topic.length();
                            if(start == left){
                                // In every non-empty case, a single '@' directly before the cursor
                                // is removed and replaced by the nickname. Example: "hi @" with
                                // the cursor at 4 drops index 3 and inserts "nick " at 3, giving
                                // "hi nick ", then puts the cursor at 3 + 4 + 1 = 8.
                                if(start > 0){
                                    if('@' == editable.toString().charAt(start - 1)){
                                        editable.delete(start - 1, start);
                                        start -= 1;
                                    }
                                }
                                editable.insert(start,nickname + " ");
                                setSelection(start + nickname.length() + 1);
                                return;

                            }
                        }
                    }
                    // Reached when no mention ends at the cursor; the same '@' replacement and
                    // cursor move apply.
                    if(start > 0) {
                        if ('@' == editable.toString().charAt(start - 1)) {
                            editable.delete(start - 1, start);
                            start -= 1;
                        }
                    }
                    editable.insert(start,nickname + " ");
                    setSelection(start + nickname.length() + 1);
                }else{
                    // With no mentions in the text, the same replacement applies.
                    if(start > 0){
                        if('@' == editable.toString().charAt(start - 1)) {
                            editable.delete(start - 1, start);
                            start -= 1;
                        }
                    }
                    editable.insert(start,nickname + " ");
                    setSelection(start + nickname.length() + 1);

                }
                }
            }
        });
    }
    /**
     * Replaces the callback target; null stops the '#' and '@' callbacks.
     */
    public void setListener(EditTextListener listener) {
        this.listener = listener;
    }
}
