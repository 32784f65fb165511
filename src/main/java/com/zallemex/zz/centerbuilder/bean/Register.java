/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zallemex.zz.centerbuilder.bean;

public class Register {
}
