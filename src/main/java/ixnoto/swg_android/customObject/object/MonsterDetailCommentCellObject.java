/*
 * Holds one comment's author, date and text with no setters; the date is kept as the string passed
 * in, with no parsing or formatting.
 */
package ixnoto.swg_android.customObject.object;

/**
 * One player comment on a monster: who wrote it, when, and the text.
 */
public class MonsterDetailCommentCellObject {
    private String commentUser;
    private String commentDate;
    private String commentContent;

    public MonsterDetailCommentCellObject(String user, String date, String content) {
        this.commentUser = user;
        this.commentDate = date;
        this.commentContent = content;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
