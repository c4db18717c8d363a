/*
 * Source-only int constants for the content, empty and error view states, used as annotation
 * values.
 */
package com.cymevio.cba.library_commoncore.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公用界面状态标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ViewStateDef {
    int CONTENT = 0;
    int EMPTY = 1;
    int ERROR = 2;
}
