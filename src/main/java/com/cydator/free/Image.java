/*
 * Holds a Bitmap together with its width, height, mx and my.
 */
package com.cydator.free;

import android.graphics.Bitmap;

public class Image{
	Bitmap	img;
	int width;
	int height;
	int mx;
	int my;
}
