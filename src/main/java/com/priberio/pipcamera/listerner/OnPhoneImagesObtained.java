/*
 * The callback through which getPhoneAlbums delivers the albums or reports a failed query.
 */
package com.priberio.pipcamera.listerner;

import com.priberio.pipcamera.model.PhoneAlbum;

import java.util.Vector;

public interface OnPhoneImagesObtained {
    void onComplete(Vector<PhoneAlbum> albums);

    void onError();
}
