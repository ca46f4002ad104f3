package com.almevik.PashtoTextOnPhoto.Interface;

/**
 * The type of FramePlusPicture.del_view.
 */
public interface DeleteViewListener {
}
