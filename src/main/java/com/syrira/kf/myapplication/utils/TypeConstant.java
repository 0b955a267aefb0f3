/*
 * Shared constants: integer codes for the message-center kinds (system 1, comment 2, praise 3) and
 * string keys naming the message screen and the recommend and topic fragments.
 */
package com.syrira.kf.myapplication.utils;

/**
 * Function：
 */
public class TypeConstant {
    public static final int MESSAGE_CENTER_SYSTEM = 1;
    public static final int MESSAGE_CENTER_COMMENT = 2;
    public static final int MESSAGE_CENTER_PRAISE = 3;
    public static final String STRING_MESSAGE_CENTER = "message";
    public final static String RECOMMEND_FRAGMENT = "recommend";
    public final static String TOPIC_FRAGMENT = "topic";
    public final static String RECOMMEND_OR_TOPIC = "recommend_or_topic";
}
