package com.welbevex.indianbridalphoto;

/**
 * One app of the exit screen's grid: its icon, its title and its store link.
 */
public class MoreAppItemObject {
    final int image;
    final String name, url;

    public MoreAppItemObject(int image, String name, String url) {
        this.image = image;
        this.name = name;
        this.url = url;
    }
}
