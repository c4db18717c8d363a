/*
 * Turns a game section number into its Chinese display label.
 */
package com.cymevio.cba.util;

public class CBAStringUtil {

    public static String getSectionName(int section) {
        String sectionStr;
        switch (section) {
            case 1:
                sectionStr = "第一节";
                break;
            case 2:
                sectionStr = "第二节";
                break;
            case 3:
                sectionStr = "第三节";
                break;
            case 4:
                sectionStr = "第四节";
                break;
            case 0:
                sectionStr = "未开始";
                break;
            case -1:
                sectionStr = "已结束";
                break;
            // Any value outside -1 to 4, for example 5 or -2, gets the overtime label.
            default:
                sectionStr = "加时赛";
                break;
        }
        return sectionStr;
    }

}
