/*
 * Declares an empty class with no fields or methods.
 */
package com.zallemex.zz.centerbuilder.utils;

public class UpdateApkManagerUtil {
}
