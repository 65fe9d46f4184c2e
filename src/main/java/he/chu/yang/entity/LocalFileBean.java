package he.chu.yang.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved drawing: the path of its picture file, stored through LitePal.
 */
public class LocalFileBean extends LitePalSupport {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
