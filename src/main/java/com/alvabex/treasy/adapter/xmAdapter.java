/*
 * Declares the class xmAdapter, which has no fields or methods.
 */
package com.alvabex.treasy.adapter;

public class xmAdapter {
}
