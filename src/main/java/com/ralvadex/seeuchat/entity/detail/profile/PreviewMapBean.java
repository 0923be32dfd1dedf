/*
 * Serializable holder for preview media: a size value plus a list of URL strings and a list of
 * File objects, both created empty so callers can add to them without null checks.
 */
package com.ralvadex.seeuchat.entity.detail.profile;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class PreviewMapBean implements Serializable {
    public static final long serialVersionUID = 638587300262397023L;

    public int size;

    public ArrayList<String> urlArrayList = new ArrayList<>();


    public ArrayList<File> fileArrayList = new ArrayList<>();
}
