package utils;

import com.google.gson.Gson;
import com.ralvadex.seeuchat.entity.detail.profile.ProfilePhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The photoJsonStr of the profile save request: the gallery photos as a JSON list.
 */
public final class PhotoListUtils {

    private PhotoListUtils() {
    }

    public static String toIds(List<ProfilePhotoBean> photos) {
        // A null list is written as "[]" rather than Gson's "null", so the request always carries
        // a JSON array.
        return new Gson().toJson(photos == null ? new ArrayList<ProfilePhotoBean>() : photos);
    }
}
