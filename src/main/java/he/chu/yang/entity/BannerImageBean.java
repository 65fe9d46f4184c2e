/*
 * Describes one banner slide: either a local image resource with a tag, or a remote image URL with
 * an id, each optionally paired with the Activity class linked to that slide.
 */
package he.chu.yang.entity;

public class BannerImageBean {

    private int bannerRes;

    private int id;
    private String bannerURLPath;
    private Class<?> bannerActivity;

    private String tag;

    public BannerImageBean(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    /**
     * Local-resource form; id stays 0 and bannerURLPath stays null.
     */
    public BannerImageBean(int bannerRes, String tag, Class<?> bannerActivity) {
        this.bannerRes = bannerRes;
        this.tag = tag;
        this.bannerActivity = bannerActivity;
    }

    /**
     * Remote form; bannerRes stays 0 and tag stays null.
     */
    public BannerImageBean(boolean type, int id, String bannerURLPath, Class<?> bannerActivity) {
        this.bannerURLPath = bannerURLPath;
        this.id = id;
        this.bannerActivity = bannerActivity;
    }


    public Class<?> getBannerActivity() {
        return bannerActivity;
    }

    public String getBannerURLPath() {
        return bannerURLPath;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Boxes the int field, so the result is never null and is 0 for the remote form.
     */
    public Integer getBannerRes() {
        return bannerRes;
    }

    public void setBannerActivity(Class<?> bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    public void setBannerURLPath(String bannerURLPath) {
        this.bannerURLPath = bannerURLPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
