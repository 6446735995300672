/*
 * Holds one image with a caption, read from the JSON key "img", and turns the stored location into
 * an Android Uri.
 */
package com.welralio.yuebei.entity.common;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class ImageInfoEditEntity implements Serializable {

	@SerializedName("img")
	private String imageUrl;

	private String info = "";

	/**
	 * A string containing "http" is parsed as a URI; anything else is taken as a local path, so
	 * "/sdcard/a.jpg" becomes a file: URI; null stays null.
	 */
	public Uri getImageUri() {
		Uri uri = null;
		if (imageUrl != null) {
			if (imageUrl.contains("http")) {
				uri = Uri.parse(imageUrl);
			} else {
				uri = Uri.fromFile(new File(imageUrl));
			}
		}

		return uri;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getInfo() {
		return info;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
