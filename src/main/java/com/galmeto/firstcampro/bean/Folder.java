package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of local images shown by the image picker.
 */
public class Folder implements Serializable {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
