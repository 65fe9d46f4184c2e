package he.chu.yang.entity;

/**
 * Holds one banner slide: a drawable resource, or a URL with an id, plus the activity it opens.
 */
public class BannerImageBean {

    private int bannerRes;

    private int id;
    private String bannerURLPath;
    private Class<?> bannerActivity;

    private String pathType;

    public BannerImageBean(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    public BannerImageBean(int bannerRes, String pathType, Class<?> bannerActivity) {
        this.bannerRes = bannerRes;
        this.pathType = pathType;
        this.bannerActivity = bannerActivity;
    }

    /**
     * The type flag is not stored. It only tells this constructor apart from the others. bannerRes
     * stays 0 here.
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

    public String getPathType() {
        return pathType;
    }

    /**
     * Returns the resource id, not a URL.
     */
    public Integer getXBannerUrl() {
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

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }
}
