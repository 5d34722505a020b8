package com.example.inankaiapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ZoomImage {
	/**
	 * Decodes a drawable resource and scales it to width x height pixels.
	 */
	public static Bitmap readBitmapFromResource(Context context, int resId, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
