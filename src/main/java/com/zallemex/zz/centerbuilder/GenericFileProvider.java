/*
 * Subclasses FileProvider unchanged, adding only a no-argument constructor.
 */
package com.zallemex.zz.centerbuilder;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {

    public GenericFileProvider() {
        super();
    }
}
