/*
 * Names where an image came from; ImageItem parcels each constant by its name.
 */
package com.valnedor.ValneDor.ui.imagePicker.model;

public enum ImageSource {
	GALLERY, 
	CAMERA,
	DUM
}
