/*
 * Pairs a content string with a boolean tag. The constructor sets only content, so tag starts
 * false until setTag is called.
 */
package app.bean;

import java.io.Serializable;

public class TaggedContent implements Serializable {
    public String content;
    public boolean tag;
    public TaggedContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isTag() {
        return tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
