// Stand-in for umeng push's UMessage: one push message (custom payload, title and text).
package com.umeng.message.entity;

public class UMessage {

    public String custom;
    public String title;
    public String text;

    public UMessage() {
    }

    public UMessage(String title, String text, String custom) {
        this.title = title;
        this.text = text;
        this.custom = custom;
    }
}
