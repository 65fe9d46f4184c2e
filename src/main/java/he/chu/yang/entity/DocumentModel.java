/*
 * A LitePal-stored document entry made of a title, a file path and an integer type.
 */
package he.chu.yang.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {
    private String title;
    private String path;
    private int type;


    public DocumentModel() {
        // Mask 7 sets all three default bits, so a new instance holds "" for title and path and 0
        // for type, not null.
        this(null, null, 0, 7, null);
    }

    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    /**
     * Bit 1 replaces title, bit 2 replaces path and bit 4 replaces type with its default. For
     * example, mask 2 keeps the given title and type but sets path to "".
     */
    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);

    }


    public final String getPath() {
        return path;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
