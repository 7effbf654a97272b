/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Images shared together as one album; the flag is kept as the caller gives it. */
public class ImageAlbumObject implements IMediaObject {

    public ArrayList<String> mImagePaths;
    public boolean mFlag;

    public ImageAlbumObject(ArrayList<String> imagePaths, boolean flag) {
        this.mImagePaths = imagePaths;
        this.mFlag = flag;
    }
}
