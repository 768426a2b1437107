package app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the fuel-grade picker: item type 1 is a section title, type 2 a selectable grade whose
 * content is the grade name; tag marks the selected grade. It travels in a Bundle, hence
 * Serializable.
 */
public class FilterItem implements MultiItemEntity, Serializable {

    public int itemType;
    public String title;
    public String content;
    public boolean tag;

    public FilterItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public FilterItem(String title, String content, int itemType) {
        this.title = title;
        this.content = content;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
