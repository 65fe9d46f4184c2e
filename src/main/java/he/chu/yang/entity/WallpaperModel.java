/*
 * A LitePal-stored, serializable wallpaper record. It holds a thumbnail URL with its pixel width
 * and height, a large-image value, a title and a type2 category string. All fields are plain
 * getters and setters with no checks. The no-arg constructor leaves the strings null and the
 * numbers 0 until they are set.
 */
package he.chu.yang.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WallpaperModel extends LitePalSupport implements Serializable {
    private long    id;         //ID
    private String  type2;
    /**
     * Height and width are stored separately from the URL, so the size is known without loading
     * the image.
     */
    private int smallPictureH;  //小图高
    private String  smallPictureUrl;   //小图
    private int smallPictureW;  //小图宽
    private String  title;      //图片信息
    private String  bigPicture; //大图

    public WallpaperModel() {
    }


    public String getBigPicture() {
        return bigPicture;
    }

    public long getId() {
        return id;
    }

    public int getSmallPictureH() {
        return smallPictureH;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public int getSmallPictureW() {
        return smallPictureW;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returned exactly as stored; no category value is checked here.
     */
    public String getType2() {
        return type2;
    }


    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSmallPictureH(int smallPictureH) {
        this.smallPictureH = smallPictureH;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public void setSmallPictureW(int smallPictureW) {
        this.smallPictureW = smallPictureW;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
