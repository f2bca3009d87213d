/*
 * Holds one tip's id, title and content strings as given; the no-arg form sets all three to empty
 * strings rather than null, so its getters never return null.
 */
package ixnoto.swg_android.customObject.object;

/**
 * One tip of the knowledge list. The no-arg form (all fields empty) is the ad row.
 */
public class KnowledgeCellObject {
    private String knowledgeId;
    private String knowledgeTitle;
    private String knowledgeContent;

    public KnowledgeCellObject() {
        this("", "", "");
    }

    public KnowledgeCellObject(String k_id, String k_title, String k_content) {
        this.knowledgeId = k_id;
        this.knowledgeTitle = k_title;
        this.knowledgeContent = k_content;
    }

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public String getKnowledgeContent() {
        return knowledgeContent;
    }
}
