package com.calvofen.jesus.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A picture the user has coloured: its progress, colours and saved file.
 */
@Entity
public class MyArt {
    @Id
    public long id;
    public int percent;
    public String pic_version;
    public String status;
    public String itemId;
    public String filledIds;
    public String pickColor;
    public String allSortColor;
    public String savePath;
    public boolean like;
    public long date;
    public String xtag;
    public String flag;
}
