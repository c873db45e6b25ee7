/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package com.miridor.helpers;

public class PicassoImageLoader {

}
