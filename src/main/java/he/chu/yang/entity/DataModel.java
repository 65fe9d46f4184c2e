/*
 * A LitePal-stored, serializable movie record that also serves as a multi-type adapter item.
 */
package he.chu.yang.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable, MultiItemEntity {
    public long id;
    public String img;
    public String title;
    public String content;
    public String movieType;
    public String movieContentType;
    public String locationName;
    public String actors;
    public String directors;
    public String des;
    public String rating;//评分
    public int pos;

    /**
     * The adapter's view type is the pos field, so setting pos chooses which layout renders this
     * record.
     */
    @Override
    public int getItemType() {
        return pos;
    }
}
