// Stand-in for the JPush Android client (not served): a pass-through message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
