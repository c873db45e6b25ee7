/*
 * Wraps an HTML fragment in a full page and fills the template with String.format. The page has a
 * mobile viewport that turns off zooming and styles that set the body font and colour and stretch
 * images to full width.
 */
package com.miridor.lib.util;

public class TextUtil {

    public static String formatHtml(String content){

        String head = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<title>Document</title>\n" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                "<style>\n" +
                "        body{\n" +
                "    font-family: PingFang SC,Lantinghei SC,Helvetica Neue,Microsoft Yahei,Hiragino Sans GB,Microsoft Sans Serif,WenQuanYi Micro Hei,sans;\n" +
                "    line-height: 1.7;\n" +
                "    color: #666;\n" +
                "    margin: 0;\n" +
                "    padding: 0;\n" +
                "}\n" +
                "p{\n" +
                "    margin: 0;\n" +
                "    font-size: 16px;\n" +
                "    color: #666;\n" +
                "}\n" +
                "img{\n" +
                "    margin-top: 5px;\n" +
                "    margin-bottom: 5px;\n" +
                "    width: 100%%!important;\n" +
                "    height:auto!important\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>" +
                "%s\n" +
                "</body>\n" +
                "</html>";

        // The fragment enters through the single %s, so any percent signs in content are copied as
        // they are; only the template's own percent, in the width rule, has to be written as %%. A
        // null content inserts the text null.
        return String.format(head, content);
    }
}
